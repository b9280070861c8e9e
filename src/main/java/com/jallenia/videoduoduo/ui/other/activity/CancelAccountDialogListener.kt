/*
 * Opens a simple dialog asking whether to cancel the account, passing an UnregisterDialogAction
 * built on the same activity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.util.DialogHelper

class CancelAccountDialogListener(val activity: UserInfoActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelper.showSimpleDialog(
            activity,
            "是否注销该账户？",
            UserInfoActivity.UnregisterDialogAction(activity)
        )
    }
}
