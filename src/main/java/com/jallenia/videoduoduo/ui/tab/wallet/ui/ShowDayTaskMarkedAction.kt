/*
 * Completes the daily task through the view model, and its callback also marks the item received
 * after showing the gold dialog.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.TaskCenterData

class ShowDayTaskMarkedAction(
    private val fragment: HotVideoEarnFragment,
    private val item: TaskCenterData.PointDailyTask
) : Function0<Unit> {
    override fun invoke() {
         fragment.mViewModel.completeDayTask(item, returnCall = ShowDayTaskReceiveMarkedCallback(fragment, item))
    }
}
