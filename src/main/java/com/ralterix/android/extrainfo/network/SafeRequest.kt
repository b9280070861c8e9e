package com.ralterix.android.extrainfo.network

/**
 * Runs a request so that it never throws: code 200 with data gives Success, another code the
 * server's error, and a thrown exception an error with code -1.
 */
object SafeRequest {
    suspend fun <T> safeApiCall(block: suspend () -> ApiResponse<T>): ApiResult<T> {
        return try {
            val response = block()
            val data = response.data
            if (response.code == 200 && data != null) {
                ApiResult.Success(data)
            } else {
                ApiResult.Error(ApiError(response.code, response.msg ?: ""))
            }
        } catch (e: Exception) {
            ApiResult.Error(ApiError(-1, e.message ?: e.toString()))
        }
    }
}
