/*
 * Cancel callback for the gold dialog; invoking it does nothing.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

object ShowGetGoldDialogCancelHandler : () -> Unit {
    override fun invoke() {
    }
}
