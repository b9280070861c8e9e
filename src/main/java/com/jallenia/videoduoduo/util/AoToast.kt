/*
 * Click listener for dialog buttons: the flag picks whether the callback runs and the dialog is
 * dismissed, or whether a shared helper gets the callback, dialog and clicked view.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import com.ralterix.android.tools.base.CommonUtil
import com.ralterix.android.tools.redenvelope.RewardDialogUtils

class AoToast (private val callback: () -> Unit,private val dialog:Dialog,private val flag:Int):
    View.OnClickListener {

    override fun onClick(it: View?) {
        // Flag 0 calls back before dismissing. Flag 1 defers to CommonUtil. Any other value goes
        // to the shake-reward confirm helper.
        when (flag) {
            0 ->  {
                callback?.invoke()
                dialog?.dismiss()
            }

            1 ->{
                CommonUtil.onDialogButtonClick(callback, dialog, it)
            }


            else -> {
                RewardDialogUtils.confirmShakeRewardDialog(callback,dialog,it)
            }
        }
    }
}
