package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity

class SettingClickListener(val activity: SettingActivity) :
    View.OnClickListener {
    /**
     * The clicked view is ignored; every click starts the same reward video flow.
     */
    override fun onClick(v: View?) {
        // Only the reward callback is passed; the other callbacks keep their defaults.
        activity.startRewardVideoAD(onReward = SettingActivityInitView31.instance)
    }
}
