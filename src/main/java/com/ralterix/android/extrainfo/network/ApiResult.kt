package com.ralterix.android.extrainfo.network

/**
 * The outcome of one request: the payload, or the error with its code and message.
 */
sealed class ApiResult<out T> {
    class Success<T>(val data: T) : ApiResult<T>()

    class Error(val error: ApiError) : ApiResult<Nothing>()
}

/**
 * A refused or failed request: the server's code (-1 when no answer came) and message.
 */
class ApiError(private val code: Int, private val msg: String) {
    fun code(): Int = code

    fun msg(): String = msg
}
