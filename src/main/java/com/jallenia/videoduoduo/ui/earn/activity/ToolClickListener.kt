/*
 * Dispatches a click by kind to an action on target, which each branch casts to its expected type;
 * a mismatch throws ClassCastException at click time. onClick takes a non-null View, and the mute
 * toggle relies on it to read and flip the selected state. Other branches close StepActivity,
 * start an activity from a fragment or activity, or delegate to a static helper. Any kind above 6
 * casts target to View for PasswordGenerationActivity.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.ui.other.activity.RewardSettingActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import com.ralterix.android.tools.widget.generation.PasswordGenerationActivity

class ToolClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                target as StepActivity
                target.finish()
            }
            1 -> {
                target as SettingActivity
                // An Activity target is its own Context, so no requireContext call is needed here,
                // unlike the fragment branches.
                val intent = Intent(target, FeedbackActivity::class.java)
                target.startActivity(intent)
            }
            2 -> {
                target as GuaGuaFragment
                val intent = Intent(target.requireContext(), WithdrawActivity::class.java)
                target.startActivity(intent)
            }
            3 -> {
                target as HotVideoEarnFragment
                val intent = Intent(target.requireContext(), ChooseLoginActivity::class.java)
                target.startActivity(intent)
                return
            }
            4 -> {
                target as WalletCurrentGoldFragment
                val intent = Intent(target.requireContext(), RewardSettingActivity::class.java)
                target.startActivity(intent)
            }
            5 -> {
                target as LocalInsertAdActivity
                // The button's selected state serves as the mute flag. Tapping while unselected
                // mutes and selects; the next tap unmutes and clears. setMute must read isSelected
                // before it flips, or the sound and the button would get out of step.
                target.videoView.setMute(!view.isSelected)
                view.isSelected = !view.isSelected
            }
            6 -> {
                target as Dialog
                // The dialog and the tapped view both go to RewardDialogUtils, which decides what
                // to dismiss.
                RewardDialogUtils.dismissLunchRuleDialog(target, view)
            }
            else -> {
                PasswordGenerationActivity.onCheckViewClick(target as View, view)
            }
        }
    }
}
