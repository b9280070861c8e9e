/*
 * Click handler that stops the countdown task and its Timer, dismisses the dialog, and only then
 * runs onCancel.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import java.util.Timer

private class LucyCommonTimeoutClick(
    private val dialogTimerTask: CountdownTimerTask2,
    private val dialogTimer: Timer,
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialogTimerTask.cancel()
        dialogTimer.cancel()
        dialog.dismiss()
        onCancel()
    }
}
