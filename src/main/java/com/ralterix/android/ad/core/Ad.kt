package com.ralterix.android.ad.core

/**
 * One loaded ad of any kind (splash, interstitial, feed, reward), local or from an ad network.
 */
interface Ad {
    /**
     * The id of the request that loaded this ad, used when reporting its events.
     */
    val requestId: String?

    /**
     * Releases what the ad holds once it has been shown or dropped.
     */
    fun destroy()
}
