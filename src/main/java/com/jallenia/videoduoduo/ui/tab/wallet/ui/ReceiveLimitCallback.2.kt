package com.jallenia.videoduoduo.ui.tab.wallet.ui

internal class ReceiveLimitCallback(private val onReceiveLimit: () -> Unit) : () -> Unit {
    override fun invoke() {
        onReceiveLimit()
    }
}
