package com.ralterix.android.extrainfo.network

/**
 * The envelope of the extra-information server's answers: code 200 is success, msg the server's
 * message and data the payload.
 */
class ApiResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?
)
