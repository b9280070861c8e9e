package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import dialog.AppDialog

/**
 * 点击领取金币弹窗奖励
 * @param click2 点击领取回调
 * @param dialog 弹窗
 */
class GetGoldClickListener(private val click2: () -> Unit,private val dialog:Dialog,private val flag:Int):
    View.OnClickListener {


    /**
     * The AppDialog constructor sets flag 0, so the dialog is dismissed before the callback runs.
     */
    constructor(dialog:AppDialog,click4: () -> Unit) : this(click4, dialog,flag = 0)

    /**
     * This constructor sets flag 1, which delegates to confirmRewardDialog.
     */
    constructor(click3: () -> Unit, dialog: Dialog) : this(click3, dialog, flag = 1)


    override fun onClick(v:View?){
        if(flag == 1){
            RewardDialogUtils.confirmRewardDialog(click2,dialog,v)
        }else{
            dialog?.dismiss()
            click2.invoke()
        }
    }
}
