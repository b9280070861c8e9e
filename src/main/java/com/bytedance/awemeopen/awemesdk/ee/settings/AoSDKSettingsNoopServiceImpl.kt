/*
 * Settings service that holds no settings. The no-argument lookup returns an empty JSONObject,
 * while every keyed or array lookup returns null. Updates and mock calls do nothing, and the
 * settings time is 0, so callers of keyed lookups must handle null.
 */
package com.bytedance.awemeopen.awemesdk.ee.settings

import androidx.annotation.AnyThread
import androidx.annotation.Keep
import com.bytedance.awemeopen.servicesapi.setting.AoSDKSettingsService
import org.json.JSONArray
import org.json.JSONObject

@Keep
class AoSDKSettingsNoopServiceImpl : AoSDKSettingsService {

    @AnyThread
    override fun getSettings(): JSONObject {
        // Returns an empty object rather than null, so callers of this overload can read from it
        // without a null check and simply find no keys.
        return JSONObject()
    }

    @AnyThread
    override fun getSettings(vararg keys: String): JSONObject? {
        return null
    }

    @AnyThread
    override fun getSettings(key: String): JSONObject? {
        return null
    }

    @AnyThread
    override fun getSettings(vararg keys: Enum<*>): JSONObject? {
        return null
    }

    @AnyThread
    override fun getSettings(keys: List<String>?): JSONObject? {
        return null
    }

    @AnyThread
    override fun updateSettings(forceUpdate: Boolean, from: String) {
    }

    override fun getSettingsArray(key: String): JSONArray? {
        return null
    }

    override fun setMockSettings(key: String, settings: JSONObject?) {
    }

    override fun clearMockSettings() {
    }

    @AnyThread
    override fun getSettingsTime(): Long {
        return 0L
    }
}
