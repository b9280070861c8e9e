/*
 * Reads each placement id from the Koin properties under its ad.properties key, so a missing key
 * yields an empty string rather than a failure.
 */
package adimpl

import adconfig.ConfigProvider
import org.koin.core.component.KoinComponent

/**
 * The placement ids from ad.properties.
 */
class AdSourceImpl : ConfigProvider, KoinComponent {
    override fun getSplashCodeId(): String = getKoin().getProperty("splashAd", "")
    override fun getInterstitialCodeId(): String = getKoin().getProperty("interstitialAd", "")
    override fun getFullCodeId(): String = getKoin().getProperty("fullAd", "")
    override fun getFeedCodeId(): String = getKoin().getProperty("feedAd", "")
    override fun getRewardCodeId(): String = getKoin().getProperty("rewardAd", "")
}
