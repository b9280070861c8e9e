/*
 * Once shown, resizes the window of the dialog held at construction, not the DialogInterface
 * passed to onShow; a dialog without a window is left alone.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

/**
 * 将对话框的宽高铺满
 */
class FullWidthDialogShowListener(
    val dialog: Dialog
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
