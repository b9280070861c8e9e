/*
 * Sends a video record request for a daily task, turning the task's type into the server's type
 * code before the call goes through execute.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.net.execute

suspend fun completeVideoTask(
    dayTask: TaskCenterData.PointDailyTask
) = run {
    val map = HashMap<String, String>()
    // Task types 6 to 11 map to codes 1 to 6, so type 8 sends type=3; any other type leaves the
    // map empty, and the request is still sent.
    when (dayTask.type) {
        6 -> map["type"] = "1"
        7 -> map["type"] = "2"
        8 -> map["type"] = "3"
        9 -> map["type"] = "4"
        10 -> map["type"] = "5"
        11 -> map["type"] = "6"
    }
    execute { requestAddVideoRecord(map) }
}
