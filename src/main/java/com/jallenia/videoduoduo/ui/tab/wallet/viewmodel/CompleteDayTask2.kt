/*
 * Like the daily-task completion call, but takes a raw type and sends it to the v4 endpoint.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute

/**
 * 完成每日任务
 */
internal suspend fun WalletViewModel.completeDayTask2Request(type: Int) = execute {
    val par = HashMap<String, String>()
    par["dailyType"] = type.toString()
    v4ReceiveDailyTaskRequest(par)
}
