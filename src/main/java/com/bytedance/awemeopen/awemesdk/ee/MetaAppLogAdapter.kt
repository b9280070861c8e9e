/*
 * Bridges the ad SDK's app-log hooks to this SDK. The device ID comes from the shared app log
 * instance, and every event goes to the event report service as a CSJ event.
 */
package com.bytedance.awemeopen.awemesdk.ee

import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.sdk.metaad.api.IMetaAppLogImpl
import org.json.JSONObject

class MetaAppLogAdapter : IMetaAppLogImpl() {
    override fun getAppLogDid(): String {
        return AwemeOpenEESdkInitCenter.appLogInstance.did
    }

    override fun onEventV3(event: String, params: JSONObject?) {
        AoServiceManager.get(IEventReportService::class.java)
            .reportCsjEvent(event, params)
    }
}
