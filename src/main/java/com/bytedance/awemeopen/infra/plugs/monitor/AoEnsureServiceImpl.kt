package com.bytedance.awemeopen.infra.plugs.monitor

import android.util.Log
import com.bytedance.awemeopen.servicesapi.monitor.AoEnsureService

/**
 * Records a handled exception in the error log with its message and filter values.
 */
class AoEnsureServiceImpl : AoEnsureService {
    override fun ensure(throwable: Throwable, message: String, filters: Map<String, String>) {
        Log.e(TAG, "$message $filters", throwable)
    }

    companion object {
        private const val TAG = "ao_ensure"
    }
}
