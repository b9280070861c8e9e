/*
 * Handles a click in one of two ways chosen by type: 0 asks the user to confirm cancelling the
 * account, and any other value simply closes the activity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.util.DialogHelper

class AccountCancelClickListener(val activity: BaseActivity<*, *>, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Type 0 requires a SettingActivity; any other activity class makes this cast
                // throw ClassCastException.
                DialogHelper.showConfirmDialog(activity as SettingActivity,
                    "账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？",
                    "注销",
                    SettingActivityInitListen91.instance,
                    SettingActivityInitListen92(activity)
                )
            }

            else -> {
                activity.finish()
            }
        }
    }

}
