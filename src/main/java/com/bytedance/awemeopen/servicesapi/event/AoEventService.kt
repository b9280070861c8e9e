package com.bytedance.awemeopen.servicesapi.event

import com.bytedance.awemeopen.BaseService
import com.bytedance.awemeopen.CommonParams
import org.json.JSONObject

/**
 * Sends the SDK's events with the common parameters merged in, and adds the common query
 * parameters to request urls.
 */
interface AoEventService : BaseService {
    fun onEvent(eventName: String, originalExtraObject: JSONObject)

    fun buildRequestUrl(originalUrl: String?): String

    fun getCommonParams(): CommonParams?

    fun setCommonParams(params: CommonParams?)

    fun transformParams(eventName: String?, params: JSONObject?): JSONObject?

    fun reportEvent(eventName: String, params: JSONObject) = onEvent(eventName, params)

    fun getCompleteCommonParams(url: String): String = buildRequestUrl(url)

    fun calculateEventParams(eventName: String?, params: JSONObject?): JSONObject? = transformParams(eventName, params)

    fun setBusinessParamsProvider(params: CommonParams?) = setCommonParams(params)
}
