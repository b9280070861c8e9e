/*
 * Adjusts a dialog at the moment it is shown, based on type. Type 0 stretches the wrapped dialog's
 * window to fill its parent, and any other type passes both dialog references to
 * RewardDialogUtils.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import dialog.AppDialog as CommonDialog
import com.ralterix.android.tools.redenvelope.RewardDialogUtils

class DialogShowListener(private val dialog: Dialog, private val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog2: DialogInterface) {
        when (type) {
            0 -> {
                // The cast throws if type 0 is paired with a dialog that isn't an AppDialog; -1 is
                // MATCH_PARENT for both width and height.
                val wl = (this.dialog as CommonDialog).window
                wl?.setLayout(-1, -1)
            }
            else -> {
                RewardDialogUtils.onLunchRuleDialogShow(this.dialog, dialog2)
            }
        }
    }
}
