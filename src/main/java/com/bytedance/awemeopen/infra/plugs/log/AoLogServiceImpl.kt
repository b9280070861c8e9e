package com.bytedance.awemeopen.infra.plugs.log

import android.util.Log
import com.bytedance.awemeopen.servicesapi.log.AoLogService

/**
 * Writes the SDK's log lines to the system log at their level.
 */
class AoLogServiceImpl : AoLogService {
    override fun a(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun c(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * The system log is unbuffered, so there is nothing to flush.
     */
    override fun flush() {
    }
}
