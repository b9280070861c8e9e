/*
 * Listener for a reward-claim button. The constructor that is called sets the flow.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import dialog.AppDialog

/**
 * 点击领取金币弹窗奖励
 * @param callback 点击领取回调
 * @param dialog 弹窗
 */
class GetGoldClickListener(private val callback: () -> Unit,private val dialog:Dialog,private val flag:Int):
    View.OnClickListener {


    /**
     * The AppDialog-first constructor sets flag 0, which dismisses the dialog and then runs the
     * callback.
     */
    constructor(dialog:AppDialog,callback: () -> Unit) : this(callback, dialog,flag = 0)

    /**
     * The callback-first constructor sets flag 1, which hands the click to the reward confirm
     * helper.
     */
    constructor(callback: () -> Unit, dialog: Dialog) : this(callback, dialog, flag = 1)


    override fun onClick(v:View?){
        // Every flag except 1, including values passed to the primary constructor, takes the
        // dismiss-then-callback path.
        if(flag == 1){
            RewardDialogUtils.confirmRewardDialog(callback,dialog,v)
        }else{
            dialog?.dismiss()
            callback.invoke()
        }
    }
}
