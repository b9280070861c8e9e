/*
 * When the dialog is shown, its window is stretched to MATCH_PARENT (-1) in width and height.
 * Every kind does the same, and a dialog without a window is left unchanged.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface

class DialogShowListener2(private val dialog: Dialog, private val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                this.dialog.window?.setLayout(-1, -1)
            }

            1 -> {
                this.dialog.window?.setLayout(-1, -1)
            }

            else -> {
                this.dialog.window?.setLayout(-1, -1)
            }
        }
    }
}
