/*
 * Show listener that sizes a dialog once it appears. Flag 0 stretches the held dialog's window to
 * full screen. Other flags pass both the held dialog and the shown one to a helper.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.WindowManager
import com.ralterix.android.tools.widget.DialogUtils

class ReplyCallback(private val dialog: Dialog,private val flag:Int): DialogInterface.OnShowListener {

    /**
     * The parameter shadows the field, so this.dialog means the dialog from the constructor.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (flag) {
            0 -> {
                this.dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }

            else -> {
                DialogUtils.expandSaccadeDialogOnShow(this.dialog, dialog)
            }
        }
    }
}
