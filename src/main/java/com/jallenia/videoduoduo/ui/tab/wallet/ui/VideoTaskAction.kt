package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.TaskCenterData

/**
 * Runs after the reward video of a video task: reports the task done and shows the gold it gave.
 */
internal class VideoTaskAction(
    private val fragment: EarnFragment,
    private val pointDailyTask: TaskCenterData.PointDailyTask
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.completeDayTask(pointDailyTask, { data ->
            fragment.showGetGoldDialog(data)
        })
    }
}
