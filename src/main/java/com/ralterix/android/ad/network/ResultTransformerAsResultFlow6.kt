package com.ralterix.android.ad.network

import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理 Flow 中发生的异常：发出失败结果
 */
internal suspend fun <T : Any> FlowCollector<AdResult<T>>.asResultFlow6(e: Throwable) {
    // 将异常转换为失败结果后发出
    emit(ItemData.failureOf(e))
}
