/*
 * Declares one factory whose arguments, except the Context, and result are nullable, so an
 * implementation may return null rather than a listener.
 */
package com.bytedance.awemeopen.servicesapi.monitor

import android.content.Context
import com.bytedance.awemeopen.BaseService
import com.bytedance.awemeopen.EventListener
import org.json.JSONObject

/**
 * Makes the event listeners that performance monitoring reports through.
 */
interface AoMonitorService : BaseService {
    fun createEventListener(
        context: Context,
        serviceName: String?,
        extraJsonObject: JSONObject?,
        filterKeys: MutableList<String>?
    ): EventListener?
}
