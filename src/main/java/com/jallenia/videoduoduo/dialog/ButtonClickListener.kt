/*
 * Dispatches one click on the constructor's kind value, with the target cast to whatever the
 * chosen branch expects; a target of the wrong type throws ClassCastException only when the view
 * is clicked. Branches close screens or dialogs, log out through a settings view model, re-fire a
 * TextView click, open an intro dialog, or pass the click to static handlers; any kind above 9
 * takes the else branch.
 */
package com.jallenia.videoduoduo.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import callback.OneArgFunction
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.earn.activity.EarnClickListener
import com.jallenia.videoduoduo.ui.earn.activity.RewardSignActivity
import com.jallenia.videoduoduo.ui.other.activity.RewardSettingActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity
import com.ralterix.android.ad.activity.AdWebViewActivity
import com.ralterix.android.tools.conversion.WeightConversionActivity
import com.ralterix.android.tools.loan.LoanLibActivity
import com.ralterix.android.tools.widget.emoticons.HeadImageBrowseActivity
import dialog.AppDialog as CommonDialog

class ButtonClickListener(
    private val kind: Int,
    private val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as CertificationDialog).dismiss()
            1 -> (target as RewardSignActivity).finish()
            2 -> ((target as RewardSettingActivity).viewModel as SettingViewModel).logout()
            // Builds the intro dialog again on each click and makes it non-cancelable, so back
            // presses and outside touches do not close it; the confirm button gets its own
            // listener, and the activity keeps a reference to the newest dialog.
            3 -> {
                val activity = target as GuaGuaDetailActivity
                val dialog = CommonDialog(activity)
                val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_gua_intro, null)
                layout.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(EarnClickListener(4, dialog))
                dialog.setContentView(layout)
                dialog.setCancelable(false)
                dialog.show()
                activity.introDialog = dialog
            }
            4 -> (target as Dialog).dismiss()
            5 -> (target as AdWebViewActivity).finish()
            // Unchecked cast: the generic type is not verified at runtime, so the target only has
            // to be a OneArgFunction.
            6 -> (target as OneArgFunction<Boolean>).invoke(false)
            7 -> (target as TextView).performClick()
            8 -> WeightConversionActivity.handleClick(target as WeightConversionActivity, v)
            9 -> LoanLibActivity.handleClick(target as LoanLibActivity, v)
            else -> HeadImageBrowseActivity.onViewClick(target as HeadImageBrowseActivity, v)
        }
    }
}
