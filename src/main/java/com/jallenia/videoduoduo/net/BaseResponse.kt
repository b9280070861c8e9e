package com.jallenia.videoduoduo.net

/**
 * The envelope of every ApiService answer: code 200 is success, msg is the server's message and
 * data the payload.
 */
class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T
)
