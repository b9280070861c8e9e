/*
 * Dispatches a click by kind to an action on target, cast per branch to its expected type; a
 * mismatch throws ClassCastException when clicked. The secondary constructor pins kind to 3 for
 * RewardCenterActivity. Kind 4 builds and shows a WeChat login dialog from the dialog_wechat_login
 * layout and stores it on the fragment. Its two buttons get their own listeners, each given the
 * dialog as target. Other branches close screens, open WithdrawActivity, show a SearchView, or
 * delegate to static helpers, and any kind above 6 casts target to View.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.RewardCenterActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.WeChatLoginClickListener
import com.google.android.material.search.SearchView
import com.ralterix.android.tools.calendar.FestivalAndSolarTermActivity
import com.ralterix.android.tools.widget.generation.PasswordGenerationActivity
import dialog.AppDialog as CommonDialog

class WalletClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * This constructor fixes kind at 3, so clicks always reach RewardCenterActivity.checkSignIn.
     * The Int argument is ignored.
     */
    constructor(target: RewardCenterActivity, ignored: Int) : this(3, target)

    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                target as SignRuleActivity
                target.finish()
            }
            1 -> {
                target as SettingActivity
                target.finish()
            }
            2 -> {
                target as HotVideoEarnFragment
                val intent = Intent(target.requireContext(), WithdrawActivity::class.java)
                target.startActivity(intent)
            }
            3 -> {
                target as RewardCenterActivity
                target.checkSignIn()
            }
            4 -> {
                target as WalletCurrentGoldFragment
                // requireActivity throws if the fragment is not attached, so this branch assumes a
                // click only while it is on screen.
                val activity = target.requireActivity()
                val dialog = CommonDialog(activity)
                // Inflating with a null parent drops the root's layout params; setContentView then
                // sizes it for the dialog window.
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_wechat_login, null)
                val tvLogin: TextView = dialogView.findViewById(R.id.tv_login)
                val ivClose: ImageView = dialogView.findViewById(R.id.iv_close)
                tvLogin.setOnClickListener(WeChatLoginClickListener(dialog, 1))
                ivClose.setOnClickListener(DialogActionClickListener(dialog, 3))
                dialog.setContentView(dialogView)
                // Not cancelable, so back presses and outside taps leave it open and the login and
                // close buttons are the only exits.
                dialog.setCancelable(false)
                dialog.show()
                // The fragment keeps a reference to the shown dialog after this click returns.
                target.dialog = dialog
            }
            5 -> {
                (target as SearchView).show()
            }
            6 -> {
                target as FestivalAndSolarTermActivity
                FestivalAndSolarTermActivity.onSecondaryClick(target, view)
            }
            else -> {
                PasswordGenerationActivity.onSwitchViewClick(target as View, view)
            }
        }
    }
}
