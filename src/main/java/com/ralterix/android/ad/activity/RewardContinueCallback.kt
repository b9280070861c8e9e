package com.ralterix.android.ad.activity

/**
 * "Continue" in the reward screen's close dialog: the video plays on from where it was paused.
 */
class RewardContinueCallback(private val activity: LocalRewardActivity) : () -> Unit {
    override fun invoke() {
        activity.videoView.resume()
    }
}
