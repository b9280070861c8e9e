/*
 * Process-wide holder of the current TaskCenterData, which starts as a default-constructed
 * instance.
 */
package com.jallenia.videoduoduo.util

import com.jallenia.videoduoduo.bean.TaskCenterData

object TaskCenterHolder {
    var taskCenterData: TaskCenterData = TaskCenterData()
}
