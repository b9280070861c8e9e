/*
 * Routes a click to one of seven handlers chosen by the integer type given at construction,
 * casting the stored listener object to the class that branch expects. One reference serves as an
 * activity, a fragment or a dialog depending on type, so each type must be paired with a matching
 * object or the cast throws ClassCastException at click time. Any type outside 0 to 5 falls
 * through to the dialog branch.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.SettingFragment
import com.ralterix.android.tools.date.DurationCalculationActivity
import com.ralterix.android.tools.netlib.ClassFragment
import com.ralterix.android.tools.netlib.SpeedTestActivity
import com.ralterix.android.tools.redenvelope.RewardDialogUtils

/**
 * Activities, fragments and dialogs all implement OnCreateContextMenuListener, which lets this one
 * field hold any of them; the code here only casts it and does not register it as a context menu
 * listener.
 */
class ContextClickListener constructor(val listener: View.OnCreateContextMenuListener, val type: Int):View.OnClickListener{
    override fun onClick(view: View?) {
        when(type){
            0->{
                val activity = listener as ChooseLoginActivity
                val binding = activity.dataBinding
                // The new state is the inverse of the current one, so each click flips the
                // agreement checkbox, e.g. false becomes true and the next click makes it false
                // again.
                val selected = !activity.dataBinding.ivAgreement.isSelected
                binding.ivAgreement.isSelected = selected
            }
            1->{
                val context = listener as SettingActivity
                context.startActivity(Intent(context, TeenageActivity::class.java))
            }
            2->{
                val fragment = listener as SettingFragment
                val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
                intent.putExtra("url", com.bumptech.glide.request.target.f.f())
                fragment.startActivity(intent)
            }
            3->{
                DurationCalculationActivity.onBackClick(listener as DurationCalculationActivity, view)
            }
            4->{
                ClassFragment.clickSearchSpeed(listener as ClassFragment, view)
            }
            5->{
                SpeedTestActivity.onBackClick(listener as SpeedTestActivity, view)
            }
            else->{
                RewardDialogUtils.closeSleepRuleDialog(listener as Dialog, view)
            }

        }
    }
}
