/*
 * Dialog button listener in which the flag decides whether the callback runs before or after the
 * dismiss, or whether a shared helper handles the click.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import com.ralterix.android.tools.base.CommonUtil
import com.ralterix.android.tools.redenvelope.RewardDialogUtils

class DialogClickListener(private val callback: () -> Unit,private val dialog:Dialog,private val flag:Int = 1):
    View.OnClickListener {

    /**
     * This constructor takes its arguments in the other order and keeps the default flag 1, so the
     * dialog is dismissed before the callback runs.
     */
    constructor(dialog: Dialog, callback: () -> Unit) : this(callback, dialog)

    override fun onClick(it: View?) {
        when (flag) {
            0 -> {
                callback()
                dialog?.dismiss()
            }

            1 -> {
                dialog?.dismiss()
                callback()
            }

            // Flag 2 hands off to CommonUtil. Any value above 2 goes to the shake-reward close
            // helper.
            2 -> {
                CommonUtil.onDialogClick(callback, dialog, it)
            }
            else -> {
                RewardDialogUtils.closeShakeRewardDialog(callback,dialog, it)
            }
        }
    }
}
