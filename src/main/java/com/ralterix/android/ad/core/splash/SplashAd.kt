package com.ralterix.android.ad.core.splash

import com.ralterix.android.ad.core.Ad

/**
 * A splash ad loaded from the ad network, shown by [SplashRenderer].
 */
interface SplashAd : Ad
