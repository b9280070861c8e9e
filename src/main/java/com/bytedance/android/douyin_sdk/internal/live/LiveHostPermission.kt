/*
 * Answers the live SDK's permission queries. Phone-state, Wi-Fi-state and Android ID access follow
 * the app's PrivacyConfig flags, while location, external writes and alist always answer true. The
 * location provider and the MAC, Android ID, OAID and IMEI getters all return null, so no device
 * identifiers are supplied from here.
 */
package com.bytedance.android.douyin_sdk.internal.live

import com.bytedance.android.douyin_sdk.privacy.PrivacyConfig
import com.bytedance.android.live.base.api.IHostPermission
import com.bytedance.android.live.base.api.LocationProvider

internal class LiveHostPermission(val config: PrivacyConfig) : IHostPermission {

    override fun isCanUsePhoneState(): Boolean {
        return config.isCanUseImei
    }

    /**
     * Wi-Fi state access is tied to the MAC address flag of PrivacyConfig.
     */
    override fun isCanUseWifiState(): Boolean {
        return config.isCanUseMac
    }

    override fun isCanGetAndUseAndroidID(): Boolean {
        return config.isCanUseAndroidId
    }

    override fun isCanUseLocation(): Boolean {
        return true
    }

    override fun getTTLocation(): LocationProvider? {
        return null
    }

    override fun isCanUseWriteExternal(): Boolean {
        return true
    }

    override fun getMacAddress(): String? {
        return null
    }

    override fun getAndroidID(): String? {
        return null
    }

    override fun getDevOaid(): String? {
        return null
    }

    override fun getDevImei(): String? {
        return null
    }

    override fun alist(): Boolean {
        return true
    }
}
