package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import callback.Callback2

/**
 * Runs once a reward dialog has been up for a while: its close button shows, and a tap on it runs
 * [onClose] and closes the dialog.
 */
class AutoCloseTask(
    private val kind: Int,
    private val closeView: View,
    private val onClose: Callback2,
    private val dialog: Dialog
) : Runnable {
    override fun run() {
        closeView.visibility = View.VISIBLE
        closeView.setOnClickListener(DialogClickListener(onClose, dialog, kind))
    }
}
