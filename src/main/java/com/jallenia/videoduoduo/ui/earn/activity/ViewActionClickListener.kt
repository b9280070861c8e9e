/*
 * A click listener that dispatches on an integer action code. It can finish screens, save the push
 * switch, open withdraw, log out, build the login dialog, or forward clicks to static speed-test
 * and web-util handlers. Any code above 7 goes to WebUtilLibActivity.onViewClick. The target is
 * cast to the type each code expects, so a mismatch throws ClassCastException.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MedalActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.SettingFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.WeChatLoginClickListener
import com.ralterix.android.tools.netlib.ClassFragment
import com.ralterix.android.tools.netlib.TestSpeedLibActivity
import com.ralterix.android.tools.webutil.WebUtilLibActivity
import dialog.AppDialog as CommonDialog
import toast.ToastUtil

class ViewActionClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as DrawActivity).finish()
            1 -> {
                val activity = target as SettingActivity
                // Saves the switch's current checked state under switchPushStatus, and the toast
                // text below is chosen from that same state.
                MMKVUtil.put("switchPushStatus", activity.mDataBinding.switchPush.isChecked)
                if (activity.mDataBinding.switchPush.isChecked) {
                    ToastUtil.show("\u5f00\u542f\u6210\u529f")
                } else {
                    ToastUtil.show("\u5173\u95ed\u6210\u529f")
                }
            }
            2 -> {
                val fragment = target as ShortVideoFragment
                fragment.startActivity(Intent(fragment.requireContext(), WithdrawActivity::class.java))
            }
            3 -> (target as MedalActivity).finish()
            4 -> (target as SettingFragment).mViewModel.logout()
            5 -> {
                // Shows the WeChat login dialog and keeps it on the fragment
                val fragment = target as WalletFragment
                val activity = fragment.requireActivity()
                // The dialog is built on the host activity, because a dialog needs an activity
                // context rather than the fragment.
                val dialog = CommonDialog(activity)
                // Inflated with no parent, so the layout attributes on the XML root are not
                // applied.
                val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_wechat_login, null)
                val loginView = contentView.findViewById<TextView>(R.id.tv_login)
                val closeView = contentView.findViewById<ImageView>(R.id.iv_close)
                // Both buttons get listeners that hold the dialog: WeChatLoginClickListener with
                // code 1 for login, and DialogActionClickListener with code 3, which dismisses it,
                // for close.
                loginView.setOnClickListener(WeChatLoginClickListener(dialog, 1))
                closeView.setOnClickListener(DialogActionClickListener(dialog, 3))
                dialog.setContentView(contentView)
                // Not cancelable, so the back key and outside touches do not close it.
                dialog.setCancelable(false)
                dialog.show()
                fragment.loginDialog = dialog
            }
            6 -> ClassFragment.clickSecondNewsSpeed(target as ClassFragment, v)
            7 -> TestSpeedLibActivity.onViewClick(target as TestSpeedLibActivity, v)
            else -> WebUtilLibActivity.onViewClick(target as WebUtilLibActivity, v)
        }

    }
}
