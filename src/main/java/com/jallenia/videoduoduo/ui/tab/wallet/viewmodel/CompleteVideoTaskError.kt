/*
 * Handles a failed video record request by running the given callback, without reading the
 * throwable.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

fun completeVideoTaskError(
    throwable: Throwable,
    onError: () -> Unit
) {
    onError.invoke()
}
