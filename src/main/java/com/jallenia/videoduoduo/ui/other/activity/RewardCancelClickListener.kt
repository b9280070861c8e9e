package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.util.DialogHelper

class RewardCancelClickListener: View.OnClickListener {

    private val activity: RewardSettingActivity

    constructor(activity: RewardSettingActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        // The confirmation dialog gets two actions: the shared no-op cancel action and a new
        // unregister action bound to this activity.
        val dialogAction = RewardSettingActivityInitListen32(activity)
        DialogHelper.showConfirmDialog(
            activity,
            "账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？",
            "注销",
            RewardSettingActivityInitListen31.instance,
            dialogAction
        )
    }
}
