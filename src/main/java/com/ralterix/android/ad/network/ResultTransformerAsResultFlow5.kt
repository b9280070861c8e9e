/*
 * Emits Loading, runs networkCall, then emits either a Success with the data after successCall or
 * a Failure with a BusinessException carrying code and msg. Nothing is caught here, so a throw
 * from networkCall or successCall propagates after only Loading was emitted.
 */
package com.ralterix.android.ad.network

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T: Any> FlowCollector<AdResult<T>>.asResultFlow5(
    networkCall: suspend () -> ApiResponse<T>,
    successCall: suspend (ApiResponse<T>) -> Unit
) {
    // 1. 发出加载状态
    emit(AdResult.Loading(null))

    // 2. 执行网络请求
    val response = networkCall()

    if (response.isSuccessful()) {
        // 3. 执行成功回调
        successCall(response)

        // 4. 发出成功结果
        emit(AdResult.Success(data = response.data))
    } else {
        // 5. 发出业务失败结果
        emit(
            AdResult.Failure(
                BusinessException(
                    errorCode = response.code,
                    errorMessage = response.msg
                )
            )
        )
    }
}
