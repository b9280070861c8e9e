package com.ralterix.android.ad.core.reward

import com.ralterix.android.ad.repository.model.VideoBean

/**
 * A reward video from the app's own ad list, shown by [RewardShower] on the reward screen.
 */
class LocalRewardAd(val adBean: VideoBean) : RewardAd {

    /**
     * Local ads carry no request id.
     */
    override val requestId: String
        get() = ""

    /**
     * Holds only a bean and no SDK object, so there is nothing to release.
     */
    override fun destroy() {
    }
}
