/*
 * Error handlers for daily task completion; each one only invokes the supplied callback.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

internal fun WalletViewModel.onCompleteDayTaskError(onError: () -> Unit) {
    onError()
}

fun completeDayTaskError(
    throwable: Throwable,
    onError: () -> Unit
) {
    onError.invoke()
}
