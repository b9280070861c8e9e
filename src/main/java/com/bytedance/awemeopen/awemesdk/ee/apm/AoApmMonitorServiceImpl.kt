/*
 * Monitor service that returns a NoOpEventListener bound to the given context for every request;
 * the service name, extra JSON and filter keys are not read.
 */
package com.bytedance.awemeopen.awemesdk.ee.apm

import android.content.Context
import com.bytedance.awemeopen.EventListener
import com.bytedance.awemeopen.NoOpEventListener
import com.bytedance.awemeopen.servicesapi.monitor.AoMonitorService
import org.json.JSONObject

class AoApmMonitorServiceImpl : AoMonitorService {

    override fun createEventListener(
        context: Context,
        serviceName: String?,
        extraJsonObject: JSONObject?,
        filterKeys: MutableList<String>?
    ): EventListener? {
        return NoOpEventListener(context)
    }
}
