/*
 * Click handler that hands the dialog to onOK and leaves it open, ignoring the clicked view.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View

private class LucySignOkClick2(
    private val onOK: (Dialog) -> Unit,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        onOK(dialog)
    }
}
