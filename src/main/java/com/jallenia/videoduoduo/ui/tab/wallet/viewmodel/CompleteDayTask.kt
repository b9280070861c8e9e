/*
 * Builds a map whose dailyType entry is the given task's type, then sends it to the daily task
 * endpoint through execute.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.bean.TaskCenterData.PointDailyTask
import com.jallenia.videoduoduo.net.execute

/**
 * 完成每日任务
 */
internal suspend fun WalletViewModel.completeDayTaskRequest(dayTask: PointDailyTask) = execute {
    val par = HashMap<String, String>()
    par["dailyType"] = dayTask.type.toString()
    receiveDailyTaskRequest(par)
}
