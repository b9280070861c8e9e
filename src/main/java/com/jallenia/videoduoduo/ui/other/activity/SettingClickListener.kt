package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity

class SettingClickListener(val activity: SettingActivity) :
    View.OnClickListener {
    /**
     * The clicked view is ignored; every click starts the same reward video flow.
     */
    override fun onClick(v: View?) {
        // 13 is the default-argument mask: only the callback is passed explicitly.
        AdBaseActivity.startRewardVideoAD(activity, null, SettingActivityInitView31.INSTANCE, null, 13)
    }
}
