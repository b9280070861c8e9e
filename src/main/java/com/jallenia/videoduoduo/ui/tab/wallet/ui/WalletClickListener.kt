/*
 * One click listener shared by several screens: mode selects which type target is cast to and what
 * happens. The actions range from opening feedback or a web page to showing the sign state,
 * dismissing a dialog, forwarding a click, or closing a tool screen. The target must match its
 * mode, or the cast throws ClassCastException at click time.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.ralterix.android.tools.bmi.BMILibActivity
import com.ralterix.android.tools.conversion.UnitConvertActivity
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import dialog.AppDialog as CommonDialog

class WalletClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val fragment = target as MineFragment
                fragment.startActivity(Intent(fragment.requireContext(), FeedbackActivity::class.java))
            }
            1 -> {
                val fragment = target as Wallet2Fragment
                val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", com.bumptech.glide.request.target.f.f())
                fragment.startActivity(intent)
            }
            2 -> {
                val fragment = target as WalletFragment
                fragment.showSignState()
            }
            3 -> {
                val dialog = target as CommonDialog
                dialog.dismiss()
            }
            4 -> {
                val view = target as TextView
                // Mode 4 replays the click on another TextView, so that view's own listener does
                // the work.
                view.performClick()
            }
            5 -> {
                val activity = target as BMILibActivity
                // The clicked view is passed on along with the activity.
                BMILibActivity.closeActivity(activity, v)
            }
            6 -> {
                val activity = target as UnitConvertActivity
                UnitConvertActivity.closeActivity(activity, v)
            }
            else -> {
                // Every mode above 6, and any negative mode, lands here and needs a Dialog.
                val dialog = target as Dialog
                RewardDialogUtils.dismissCarvePrizeRuleDialog(dialog, v)
            }
        }
    }

    /**
     * The second argument is ignored; this form always builds mode 2 with a WalletFragment target.
     */
    constructor(fragment: WalletFragment, ignored: Int) : this(2, fragment)
}
