/*
 * Stages of the splash flow; only LoadSuccess carries data, namely the ad that loaded.
 */
package com.ralterix.android.ad.core.splash

import com.ralterix.android.ad.core.Ad

sealed interface SplashState {
    data object Idle: SplashState
    data object Loading: SplashState
    data class LoadSuccess(val ad: Ad): SplashState
    data object Shown: SplashState
    data object Closed: SplashState
}
