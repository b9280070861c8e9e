package com.bytedance.awemeopen.infra.base.event

import org.json.JSONObject

/**
 * Decides whether a built event goes out: it needs a name and its parameters.
 */
object AoEventReportRules {
    @JvmStatic
    fun check(eventName: String?, params: JSONObject?): Boolean {
        return !eventName.isNullOrEmpty() && params != null
    }
}
