/*
 * Claims a medal from the today-challenge list after a rewarded video: the click starts the
 * activity's ad, and only its onReward callback calls receiveMedalAction with that adapter, the
 * clicked position and kind 1.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class MedalTodayRewardListener(private val activity: MedalActivity) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val todayChallengeAdapter = activity.todayChallengeAdapter
        activity.startRewardVideoAD(onReward = {
            activity.receiveMedalAction(todayChallengeAdapter, position, 1)
        })
    }
}
