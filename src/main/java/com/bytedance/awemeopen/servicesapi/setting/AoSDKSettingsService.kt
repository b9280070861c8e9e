/*
 * Offers reads by one key, by string or enum varargs, or by a list, plus refresh and per-key mock
 * overrides.
 */
package com.bytedance.awemeopen.servicesapi.setting

import com.bytedance.awemeopen.BaseService
import org.json.JSONArray
import org.json.JSONObject

/**
 * The SDK's remote settings, read by key.
 */
interface AoSDKSettingsService : BaseService {
    fun getSettings(): JSONObject

    /**
     * A call with one String binds to getSettings(key: String), since overload resolution prefers
     * the non-vararg form.
     */
    fun getSettings(vararg keys: String): JSONObject?

    fun getSettings(key: String): JSONObject?

    fun getSettings(vararg keys: Enum<*>): JSONObject?

    fun getSettings(keys: List<String>?): JSONObject?

    fun updateSettings(forceUpdate: Boolean, from: String)

    fun getSettingsArray(key: String): JSONArray?

    fun setMockSettings(key: String, settings: JSONObject?)

    fun clearMockSettings()

    fun getSettingsTime(): Long
}
