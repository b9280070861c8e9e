/*
 * Shows a toast saying today's limit for rewarded videos is reached whenever the video record
 * result is not Result.Success.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.Result
import toast.ToastUtil

fun completeVideoTaskResult(result: Result<*>) {
    if (result !is Result.Success) {
        ToastUtil.show("今日观看激励视频获取机会已达上限，请明日再来")
    }
}
