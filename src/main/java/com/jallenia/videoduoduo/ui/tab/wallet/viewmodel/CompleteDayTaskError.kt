package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

internal fun WalletViewModel.onCompleteDayTaskError(onError: () -> Unit) {
    // This only forwards to onError and does not look at the failure.
    onError()
}
