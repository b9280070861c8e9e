/*
 * Holds lazy Koin injections of the five ad components. None is resolved until its value is first
 * read, so Koin must be started before any of them is used, as App does in onCreate.
 */
package com.jallenia.videoduoduo

import com.ralterix.android.ad.core.splash.SplashView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdInitial : KoinComponent {

    val configProvider: Lazy<adconfig.ConfigProvider> = inject()
    val adLoader: Lazy<adconfig.AdLoader> = inject()
    val splashAd: Lazy<SplashView> = inject()
    val adStrategy: Lazy<adconfig.AdStrategy> = inject()
    val adInterstitial: Lazy<adconfig.AdInterstitial> = inject()
}
