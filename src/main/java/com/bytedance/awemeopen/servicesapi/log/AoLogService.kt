package com.bytedance.awemeopen.servicesapi.log

import com.bytedance.awemeopen.BaseService

/**
 * Where the SDK's log lines go. a, c, d and e take the info, error, warn and debug lines of
 * AoLogger; info, error and logError are the same levels under plain names.
 */
interface AoLogService : BaseService {
    fun a(tag: String, msg: String)

    fun c(tag: String, msg: String)

    fun d(tag: String, msg: String)

    fun e(tag: String, msg: String)

    fun flush()

    fun info(tag: String, msg: String) = a(tag, msg)

    fun error(tag: String, msg: String) = c(tag, msg)

    fun logError(tag: String?, msg: String) = c(tag ?: "", msg)
}
