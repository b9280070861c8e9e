/*
 * Asks the view model to complete one daily point task, using DayTaskRewardDialogHandlerB to show
 * the returned gold in a dialog.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.TaskCenterData

internal class DayTaskCompleteAction(
    private val fragment: WalletFragment,
    private val item: TaskCenterData.PointDailyTask
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.completeDayTask(item, DayTaskRewardDialogHandlerB(fragment))
    }
}
