/*
 * Implements EventListener with methods that do nothing. Every report, start and stop call is
 * accepted and then discarded, and the context passed in is not stored.
 */
package com.bytedance.awemeopen

import android.content.Context
import org.json.JSONObject

class NoOpEventListener(context: Context) : EventListener {
    override fun reportEvent(eventName: String?, params: JSONObject?) {

    }

    override fun reportEventWithMetrics(
        eventName: String?,
        params: JSONObject?,
        metrics: JSONObject?
    ) {

    }

    override fun reportStatus(
        eventName: String?,
        code: Int,
        params: JSONObject?
    ) {

    }

    override fun reportStatusWithContent(
        eventName: String?,
        code: Int,
        params: JSONObject?,
        content: JSONObject?
    ) {

    }


    override fun reportEventWithAuth(
        eventName: String?,
        params: JSONObject?,
        authParam: JSONObject?,
        auth: JSONObject?
    ) {

    }

    /**
     * Because start and stop are also empty, no call order between them and the report methods
     * matters.
     */
    override fun start() {

    }

    override fun stop() {

    }

}
