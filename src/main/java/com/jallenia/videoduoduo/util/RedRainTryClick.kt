/*
 * Click handler that calls onTry with the dialog only while trueCount is positive.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import dialog.AppDialog

private class RedRainTryClick(
    private val trueCount: Int,
    private val onTry: (Dialog) -> Unit,
    private val dialog: AppDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        // trueCount is fixed at construction, so a value of 0 makes every click do nothing.
        if (trueCount > 0) {
            onTry(dialog)
        }
    }
}
