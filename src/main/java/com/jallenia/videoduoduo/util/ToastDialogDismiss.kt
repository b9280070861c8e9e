/*
 * Suspends for 1500 milliseconds and then dismisses the given dialog, so it must be called from a
 * coroutine.
 */
package com.jallenia.videoduoduo.util

import dialog.AppDialog

private suspend fun showToastDialogDismiss(dialog: AppDialog) {
    kotlinx.coroutines.delay(1500)
    dialog.dismiss()
}
