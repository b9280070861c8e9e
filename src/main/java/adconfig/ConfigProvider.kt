package adconfig

/**
 * Gives the ad SDK the placement ids of this app (the splashAd, interstitialAd, fullAd, feedAd and
 * rewardAd entries of ad.properties).
 */
interface ConfigProvider {
    fun getSplashCodeId(): String
    fun getInterstitialCodeId(): String
    fun getFullCodeId(): String
    fun getFeedCodeId(): String
    fun getRewardCodeId(): String
}
