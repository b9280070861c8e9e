/*
 * Maps one click to a navigation or dialog action selected by the kind given at construction,
 * casting the stored target to the screen, fragment or dialog that branch works on. Branches close
 * or go back from an activity, switch to the video tab, open a web page, or show a login dialog;
 * kind 7 refreshes the wallet's sign state, and values outside 0 to 9 reach the volume conversion
 * handler.
 */
package com.jallenia.videoduoduo.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.earn.activity.DialogActionClickListener
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.RewardSettingActivity
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.EarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet3Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment
import com.jallenia.videoduoduo.util.WeChatLoginClickListener
import com.ralterix.android.tools.calculation.VolumeConversionActivity
import dialog.AppDialog as CommonDialog
import android.app.Dialog

class NavigationClickListener(
    private val kind: Int,
    private val target: Any?
) : View.OnClickListener {
    /**
     * The int parameter is never read; it only gives this constructor a distinct signature, and
     * kind is fixed at 7.
     */
    constructor(fragment: WalletFragment, ignored: Int) : this(7, fragment)

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as CertificationDialog).dismiss()
            1 -> (target as RemoveRedActivity).finish()
            2 -> (target as RewardSettingActivity).finish()
            3 -> (target as GuaGuaDetailActivity).onBackPressed()
            4 -> {
                val fragment = target as EarnFragment
                (fragment.activity as MainActivity?)?.switchToVideoTab()
            }
            5 -> {
                val fragment = target as MineFragment
                // requireContext throws IllegalStateException if the fragment is not attached when
                // clicked.
                val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", com.bumptech.glide.request.target.f.f())
                fragment.startActivity(intent)
            }
            6 -> {
                val fragment = target as Wallet3Fragment
                val activity = fragment.requireActivity()
                // The dialog is rebuilt on each click and made non-cancelable, so back presses and
                // outside touches do not close it; the login view and close icon get their own
                // listeners, and the fragment keeps the newest instance in its dialog field.
                val dialog = CommonDialog(activity)
                val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_wechat_login, null)
                val loginView = layout.findViewById<TextView>(R.id.tv_login)
                val closeView = layout.findViewById<ImageView>(R.id.iv_close)
                loginView.setOnClickListener(WeChatLoginClickListener(dialog, 1))
                closeView.setOnClickListener(DialogActionClickListener(dialog, 3))
                dialog.setContentView(layout)
                dialog.setCancelable(false)
                dialog.show()
                fragment.dialog = dialog
            }
            7 -> (target as WalletFragment).showSignState()
            8 -> (target as Dialog).dismiss()
            9 -> (target as TextView).performClick()
            else -> VolumeConversionActivity.handleClick(target as VolumeConversionActivity, v)
        }
    }
}
