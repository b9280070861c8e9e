package com.bytedance.awemeopen.infra.base.event

import org.json.JSONObject

/**
 * Supplies a group of event parameters when an event is built.
 */
interface ParamsProvider {
    fun getParams(): JSONObject?
}
