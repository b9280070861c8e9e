package com.ralterix.android.tools.network

/**
 * The envelope of every answer of the tools' API: code 200 is success, msg is the server's message
 * and data the payload.
 */
class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
