/*
 * Dispatches a click to an action on target, chosen by the constructor's kind. Each branch casts
 * target to the type that kind expects, so a mismatched pair throws ClassCastException when the
 * click arrives. Branches close the target screen or dialog, open SettingActivity, ask the
 * wallet's view model for point info, or pass the clicked view to a static handler on the target's
 * class. Any kind outside 0 to 8 casts target to View and hands it, with the clicked view, to
 * PasswordGenerationActivity.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.RewardCenterActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet3Fragment
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.tools.calendar.FestivalAndSolarTermActivity
import com.ralterix.android.tools.loan.LoanResultLibActivity
import com.ralterix.android.tools.netlib.ScanningInternetLibActivity
import com.ralterix.android.tools.widget.generation.PasswordGenerationActivity
import dialog.AppDialog as CommonDialog

class RecordClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                target as SignRecordActivity
                target.finish()
            }
            1 -> {
                target as HotVideoEarnFragment
                val intent = Intent(target.requireContext(), SettingActivity::class.java)
                target.startActivity(intent)
            }
            2 -> {
                target as RewardCenterActivity
                target.finish()
            }
            3 -> {
                // mViewModel is cast again to SettingViewModel, so this branch throws unless
                // Wallet3Fragment's model is that type.
                target as Wallet3Fragment
                (target.mViewModel as SettingViewModel).getPointInfo()
            }
            4 -> {
                target as CommonDialog
                target.dismiss()
            }
            5 -> {
                target as LocalInsertAdActivity
                target.finish()
            }
            6 -> {
                target as FestivalAndSolarTermActivity
                // Handing over the clicked view lets one shared handler serve several controls and
                // tell them apart.
                FestivalAndSolarTermActivity.onPrimaryClick(target, view)
            }
            7 -> {
                target as LoanResultLibActivity
                LoanResultLibActivity.onViewClick(target, view)
            }
            8 -> {
                target as ScanningInternetLibActivity
                ScanningInternetLibActivity.onViewClick(target, view)
            }
            else -> {
                PasswordGenerationActivity.onToggleViewClick(target as View, view)
            }
        }
    }
}
