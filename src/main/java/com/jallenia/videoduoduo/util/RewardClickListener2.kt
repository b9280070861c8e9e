/*
 * On click, starts a rewarded video through the fragment's host activity, wrapping the reward
 * callback and the dialog in DoubleShakeRewardCallback.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import callback.Callback2
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.ralterix.android.tools.base.BaseFragment

class RewardClickListener2(
    val fragment: BaseFragment<*>,
    val onReward: Callback2,
    val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // is an AdBaseActivity.
        val activity = fragment.requireActivity() as AdBaseActivity<*, *>
        activity.startRewardVideoAD(onReward = DoubleShakeRewardCallback(onReward, dialog))
    }
}
