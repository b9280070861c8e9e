/*
 * Builds a parameter map with dailyType set to the given type and sends it through execute to the
 * daily task point request.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute

suspend fun completeDayTaskHot(
    type: Int
) = run {
    val map = HashMap<String, String>()
    map["dailyType"] = type.toString()
    execute { requestDailyTaskPoint(map) }
}
