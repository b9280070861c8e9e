/*
 * Click listener whose mode sets the order of work. Mode 0 runs the callback, then dismisses the
 * dialog. Mode 1 hands callback, dialog and clicked view to RewardDialogUtils. Any other mode
 * casts the dialog to AppDialog, dismisses it, then runs the callback.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import dialog.AppDialog

class RewardClickListener(
    val callback: () -> Unit,
    val dialog: Dialog,
    val mode: Int
) : View.OnClickListener {

    // 对话框在前的构造方式，使用模式 2
    constructor(dialog: AppDialog, callback: () -> Unit) : this(callback, dialog, 2)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                callback.invoke()
                dialog.dismiss()
            }

            1 -> {
                RewardDialogUtils.confirmDoubleShakeRewardDialog(callback, dialog, view)
            }

            else -> {
                (dialog as AppDialog).dismiss()
                callback.invoke()
            }
        }
    }
}
