/*
 * Show listener that stretches the AppDialog's window to full width and height when it appears.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import android.view.WindowManager
import dialog.AppDialog

class ShowListener(private val  dialog: AppDialog,private val flag: Int) : DialogInterface.OnShowListener {

    /**
     * The window being sized is the dialog from the constructor, not the parameter.
     */
    override fun onShow(dialog: DialogInterface) {
        // Every flag value ends in the same MATCH_PARENT layout.
        when (flag) {
            0 -> {
                this.dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }

            else -> this.dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
