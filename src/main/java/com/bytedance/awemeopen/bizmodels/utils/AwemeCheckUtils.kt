/*
 * Reports a p0 custom exception named "aweme_obj_null", attaching a fresh exception's stack, the
 * aweme serialized to JSON with Gson, and the extra message. It returns the receiver, so the check
 * can be chained onto any expression.
 */
package com.bytedance.awemeopen.bizmodels.utils

import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority
import com.bytedance.awemeopen.infra.util.ActivityUtil
import com.google.gson.Gson

private val innerGson by lazy { Gson() }

// Reports an "aweme_obj_null" event with the caller's stack and returns the receiver unchanged
fun <T> T.checkAwemeNotNull(aweme: Aweme? = null, extraMsg: String? = ""): T {
    val thr = Exception(extraMsg)
    val awemeJson =
        if (aweme != null) (innerGson.toJson(aweme) ?: "") else ""
    val exceptionStack = extraMsg ?: ""
    AoExceptionReporter.reportCustomException(
        ErrorPriority.p0,
        "aweme_obj_null",
        sign = thr.stackTrace.run {
            // The sign is the third stack frame of the new exception, or an empty string when the
            // trace has two or fewer frames.
            return@run if (this.size > 2) {
                this[2].toString()
            } else {
                ""
            }
        },
        throwable = thr,
        errInfo =
        "exception stack:${ActivityUtil.stackTraceToString(thr)}, awemeJson: $awemeJson extraMsg: $exceptionStack"
    )
    return this
}
