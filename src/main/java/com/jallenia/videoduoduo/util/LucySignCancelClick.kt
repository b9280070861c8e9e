/*
 * Click handler that dismisses the dialog and only afterwards calls onCancel; the clicked view is
 * unused.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View

private class LucySignCancelClick(
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        onCancel()
    }
}
