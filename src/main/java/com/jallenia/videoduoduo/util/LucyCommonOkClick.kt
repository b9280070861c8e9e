/*
 * Click handler for a confirm button that first stops a countdown and then takes one of two paths.
 * It either reveals the dialog's controls and hands the dialog to onOK, or dismisses the dialog
 * and runs onCancel.
 */
package com.jallenia.videoduoduo.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.util.Timer

private class LucyCommonOkClick(
    private val dialogTimerTask: CountdownTimerTask2,
    private val dialogTimer: Timer,
    private val activity: Activity,
    private val accessDouble: Boolean,
    private val flButton: FrameLayout,
    private val tvCountdownNum: TextView,
    private val ivClose: ImageView,
    private val onOK: (Dialog) -> Unit,
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Both the task and its Timer are cancelled so that no further countdown ticks run after
        // the click.
        dialogTimerTask.cancel()
        dialogTimer.cancel()
        // When accessDouble is true, the dialog stays open: the button becomes visible and
        // clickable, the countdown number hides and the close icon shows, all before onOK receives
        // the dialog.
        if (accessDouble) {
            flButton.visibility = View.VISIBLE
            flButton.isClickable = true
            tvCountdownNum.visibility = View.GONE
            ivClose.visibility = View.VISIBLE
            onOK(dialog)
        } else {
            dialog.dismiss()
            onCancel()
        }
    }
}
