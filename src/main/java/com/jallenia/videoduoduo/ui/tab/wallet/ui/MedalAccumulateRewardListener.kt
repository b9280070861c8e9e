/*
 * Claims a medal from the accumulate list after a rewarded video: the click starts the activity's
 * ad, and only its onReward callback calls receiveMedalAction with the accumulate adapter, the
 * clicked position and kind 2.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class MedalAccumulateRewardListener(private val activity: MedalActivity) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val accumulateAdapter = activity.accumulateAdapter
        activity.startRewardVideoAD(onReward = {
            activity.receiveMedalAction(accumulateAdapter, position, 2)
        })
    }
}
