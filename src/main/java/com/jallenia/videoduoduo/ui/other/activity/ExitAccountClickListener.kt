/*
 * Does for logout what the account-cancel listener does for cancellation: type 0 shows a dialog
 * asking whether to log out, with a LogoutDialogAction on the same activity, and any other type
 * finishes the activity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.util.DialogHelper

class ExitAccountClickListener(val activity: AdBaseActivity<*, *>, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                DialogHelper.showSimpleDialog(
                    activity as UserInfoActivity,
                    "是否退出账号？",
                    UserInfoActivity.LogoutDialogAction(activity)
                )
            }

            else -> {
                activity.finish()
            }
        }
    }

}
