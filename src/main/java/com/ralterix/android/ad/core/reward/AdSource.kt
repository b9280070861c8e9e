package com.ralterix.android.ad.core.reward

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * A reward ad loaded for the ad network's reward slot: the SDK's ad and the id of the request
 * that loaded it.
 */
class AdSource(val ad: TTRewardVideoAd, override val requestId: String) : RewardAd {
    override fun destroy() {
        ad.mediationManager.destroy()
    }
}
