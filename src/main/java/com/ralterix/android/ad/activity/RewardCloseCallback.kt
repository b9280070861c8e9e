package com.ralterix.android.ad.activity

/**
 * "Give up" in the reward screen's close dialog: the user leaves before the countdown is over, so
 * the screen closes without the reward.
 */
class RewardCloseCallback(private val activity: LocalRewardActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
