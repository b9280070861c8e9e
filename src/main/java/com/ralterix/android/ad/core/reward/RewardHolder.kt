package com.ralterix.android.ad.core.reward

/**
 * Holds the listener of the local reward ad on screen, so the reward screen (LocalRewardActivity) can
 * report through it: [Listener.close] when the user leaves after the countdown is over (the reward is
 * earned), [Listener.onError] when the video cannot be played.
 */
object RewardHolder {
    var listener: Listener? = null

    interface Listener {
        fun close()

        fun onError(code: Int)
    }
}
