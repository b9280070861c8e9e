/*
 * Asks the view model to complete the given daily task and routes the result to
 * ShowDayTaskReceiveCallback, which shows the gold dialog.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.TaskCenterData

class ShowDayTaskCompleteAction(
    private val fragment: HotVideoEarnFragment,
    private val item: TaskCenterData.PointDailyTask
) : Function0<Unit> {
    override fun invoke() {
        fragment.mViewModel.completeDayTask(item, returnCall = ShowDayTaskReceiveCallback(fragment))
    }
}
