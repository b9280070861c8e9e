package com.ralterix.android.ad.core.reward

/**
 * A reward ad loaded for the ad network's reward slot. The network's SDK is not part of this
 * build, so the ad holds only the id of the request that loaded it.
 */
class AdSource(override val requestId: String) : RewardAd {
    /**
     * Holds no SDK object, so there is nothing to release.
     */
    override fun destroy() = Unit
}
