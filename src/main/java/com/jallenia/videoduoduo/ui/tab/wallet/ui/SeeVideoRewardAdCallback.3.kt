package com.jallenia.videoduoduo.ui.tab.wallet.ui

internal class SeeVideoRewardAdCallback(private val onAdFinished: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAdFinished()
    }
}
