/*
 * Sends the reward request with the receive type as the string "type" parameter, and execute wraps
 * the reply in a Result.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute

internal suspend fun loadReceiveShortVideoPoint(
    receiveType: Int,
): Result<LimitReceivePointBean> {
    val params = HashMap<String, String>().apply {
        put("type", receiveType.toString())
    }
    return execute { receiveShortVideoPointRequest(params) }
}
