package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

/**
 * The throwable is not inspected; every failure just runs onError.
 */
fun completeDayTaskError(
    throwable: Throwable,
    onError: () -> Unit
) {
    onError.invoke()
}
