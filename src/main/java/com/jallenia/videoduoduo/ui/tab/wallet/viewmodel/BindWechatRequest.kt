/*
 * Sends the given parameter map unchanged to the API's doBindWechat call.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

internal suspend fun bindWechat(params: HashMap<String, String>) =
    getApi().doBindWechat(params)
