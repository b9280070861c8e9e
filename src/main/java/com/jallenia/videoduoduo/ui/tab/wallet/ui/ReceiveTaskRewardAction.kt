package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.TaskCenterData

/**
 * Runs after the reward video of a finished task: claims its gold, shows it, and marks the task
 * received so a second tap does not claim again.
 */
internal class ReceiveTaskRewardAction(
    private val fragment: EarnFragment,
    private val pointDailyTask: TaskCenterData.PointDailyTask
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.completeDayTask(pointDailyTask, { data ->
            fragment.showGetGoldDialog(data)
            pointDailyTask.received = true
        })
    }
}
