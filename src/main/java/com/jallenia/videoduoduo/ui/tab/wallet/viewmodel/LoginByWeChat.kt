/*
 * Builds a map from the given code and AppConfig2.channelCode, then passes it to bindWechat inside
 * execute.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.util.AppConfig2

internal suspend fun loginByWeChat(code: String) = execute {
    val hashMap = hashMapOf<String, String>().apply {
        put("code", code)
        put("realChannel", AppConfig2.channelCode)
    }
    bindWechat(hashMap)
}
