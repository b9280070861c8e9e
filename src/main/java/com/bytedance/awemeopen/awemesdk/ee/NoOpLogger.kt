/*
 * Error logger that discards every message and throwable it receives.
 */
package com.bytedance.awemeopen.awemesdk.ee

import applog.api.ErrorLogger

object NoOpLogger : ErrorLogger {
    override fun log(message: String?, throwable: Throwable?) {
        return
    }
}
