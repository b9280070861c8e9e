package com.ralterix.android.ad.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The reward screen's countdown: it goes down one second for each second the video plays, and the
 * reward is earned when it reaches 0.
 */
class LocalRewardViewModel : ViewModel() {

    val countdown = MutableLiveData(REWARD_SECONDS)

    /**
     * Whether the video plays now; the player's state listener keeps it.
     */
    var isPlaying = false

    init {
        viewModelScope.launch {
            while ((countdown.value ?: 0) > 0) {
                delay(1000L)
                if (isPlaying) {
                    countdown.value = (countdown.value ?: 0) - 1
                }
            }
        }
    }

    companion object {
        /**
         * Seconds of video the user watches to earn the reward.
         */
        const val REWARD_SECONDS = 15
    }
}
