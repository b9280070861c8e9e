/*
 * Passes the view model's limit signal straight to the shared limit action.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

class ReceiveLimitCallback(
    private val onReceiveLimit: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        onReceiveLimit()
    }
}
