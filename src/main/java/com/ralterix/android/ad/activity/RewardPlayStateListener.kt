/*
 * Keeps the view model's isPlaying flag in step with the video view's play state. Error and state
 * 0 clear it, state 3 sets it, and other states leave it as it was. Errors are also forwarded to
 * the reward listener.
 */
package com.ralterix.android.ad.activity

import com.ralterix.android.ad.core.reward.RewardHolder
import xyz.doikki.videoplayer.player.BaseVideoView

class RewardPlayStateListener(private val activity: LocalRewardActivity) : BaseVideoView.OnStateChangeListener {

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // Playback error: reported to the reward listener
            -1 -> {
                activity.viewModel.isPlaying = false
                RewardHolder.listener?.onError(-2)
            }
            0 -> {
                activity.viewModel.isPlaying = false
            }
            3 -> {
                activity.viewModel.isPlaying = true
            }
        }
    }

    /**
     * Player-level state changes are ignored.
     */
    override fun onPlayerStateChanged(playerState: Int) {

    }

}
