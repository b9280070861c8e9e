package com.jallenia.videoduoduo.ui.tab.wallet.ui

/**
 * Wraps a plain callback so it can be passed as the reward video listener.
 */
class SeeVideoRewardAdCallback(
    private val onAdFinished: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAdFinished.invoke()
    }
}
