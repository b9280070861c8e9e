/*
 * Shows the gold dialog for a completed daily task, then sets received on the task item, so any
 * code holding that same item sees the change.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TaskCenterData

class ShowDayTaskReceiveMarkedCallback(
    private val fragment: HotVideoEarnFragment,
    private val item: TaskCenterData.PointDailyTask
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        val receiveGoldData = data as ReceiveGoldData
        fragment.showGetGoldDialog(receiveGoldData)
        item.received = true
    }
}
