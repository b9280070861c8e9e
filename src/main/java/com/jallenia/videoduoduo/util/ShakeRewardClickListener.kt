/*
 * Shake-reward confirm button that plays a rewarded video through the fragment's host activity.
 * The dialog is dismissed and the callback runs only after the reward is granted.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.ralterix.android.tools.base.BaseFragment

/**
 * 摇一摇确认领取金币弹窗奖励
 */
class ShakeRewardClickListener(private val owner: BaseFragment<*>,private val callback: () -> Unit,private val dialog:Dialog):
    View.OnClickListener {

    override fun onClick(v:View?){
        // requireActivity throws if the fragment is detached, and the host must be an
        // AdBaseActivity for the cast to succeed.
        var  adBaseActivity = owner.requireActivity() as AdBaseActivity<*, *>
        adBaseActivity.startRewardVideoAD(onReward = {
            dialog.dismiss()
            callback()
        })
    }
}
