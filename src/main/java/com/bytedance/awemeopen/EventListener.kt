package com.bytedance.awemeopen

import org.json.JSONObject

/**
 * A monitoring channel made by AoMonitorService: events, events with metrics, status codes, and
 * the start and stop of the channel.
 */
interface EventListener {
    fun reportEvent(eventName: String?, params: JSONObject?)

    fun reportEventWithMetrics(eventName: String?, params: JSONObject?, metrics: JSONObject?)

    fun reportStatus(eventName: String?, code: Int, params: JSONObject?)

    fun reportStatusWithContent(eventName: String?, code: Int, params: JSONObject?, content: JSONObject?)

    fun reportEventWithAuth(eventName: String?, params: JSONObject?, authParam: JSONObject?, auth: JSONObject?)

    fun start()

    fun stop()
}
