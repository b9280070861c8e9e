/*
 * Runs networkCall and turns its outcome into an AdResult. A throw from the call becomes
 * ItemData.failureOf, and an unsuccessful response becomes a Failure holding a BusinessException
 * with its code and msg. A successful one runs successCall, then maps data through transformer
 * into a Success.
 */
package com.ralterix.android.ad.network

suspend inline fun <T : Any, R : Any> asResult6(
    networkCall: suspend () -> ApiResponse<T>,
    crossinline successCall: suspend (ApiResponse<T>) -> Unit,
    transformer: (T) -> R // 转换函数
): AdResult<R> {
    val response: ApiResponse<T>
    try {
        response = networkCall()
    } catch (e: Throwable) {
        return ItemData.failureOf(e)
    }
    // Throws from successCall or transformer also end here as a failure, so no Success is
    // returned.
    return try {
        if (response.isSuccessful()) {
            // 1. 执行成功回调 (传入原始 ApiResponse)
            successCall(response)

            // 2. 转换数据并返回新的 AdResult.Success
            AdResult.Success(transformer(response.data))

        } else {
            // 请求成功，但业务失败，构造 BusinessException 实例
            AdResult.Failure(
                BusinessException(
                    errorCode = response.code,
                    errorMessage = response.msg
                )
            )
        }
    } catch (e: Throwable) {
        // 成功回调或数据转换时发生的异常
        ItemData.failureOf(e)
    }
}
