/*
 * Once the dialog shows, sizes its window to MATCH_PARENT (-1) in both directions; a null window
 * is skipped.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import dialog.AppDialog

class DialogShowListener4(val dialog: AppDialog) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val window = dialog.getWindow()
        window?.setLayout(-1, -1)
    }
}
