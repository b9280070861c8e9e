/*
 * Answers host-app questions for the SDK, mostly by reading values held on
 * AwemeOpenEESdkInitCenter and its AppLog instance; the user agent and the loggable and debug
 * flags are fixed. getPpeConfig reads a flag and a string from the douyin_sdk_env_sp shared
 * preferences. Only when the flag is true and the string is non-empty does it return a resolver
 * mapping the export_sdk URL to that string; otherwise it returns null.
 */
package com.bytedance.awemeopen.awemesdk.ee.host

import android.app.Application
import android.content.Context
import com.bytedance.awemeopen.PpeConfigResolver
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.servicesapi.context.AoHostService

class AoHostServiceEEImpl : AoHostService {

    override fun getAppId(): String {
        return AwemeOpenEESdkInitCenter.appId
    }

    override fun getAppName(): String {
        return AwemeOpenEESdkInitCenter.appName
    }

    override fun getUserAgent(): String {
        return ""
    }

    override fun isLoggable(): Boolean {
        return true
    }

    override fun getDeviceId(): String {
        return AwemeOpenEESdkInitCenter.appLogInstance.did
    }

    override fun getCsuu(): String {
        return AwemeOpenEESdkInitCenter.csuu
    }

    override fun getVersionName(): String {
        return AwemeOpenEESdkInitCenter.versionName
    }

    override fun getVersionCode(): Int {
        // This and getBuildVersionCode return the same converted versionCode.
        return AwemeOpenEESdkInitCenter.versionCode.toInt()
    }

    override fun getBuildVersionCode(): Int {
        return AwemeOpenEESdkInitCenter.versionCode.toInt()
    }

    override fun getChannel(): String {
        return AwemeOpenEESdkInitCenter.channel
    }

    override fun isDebugBuild(): Boolean {
        return false
    }

    override fun getPpeConfig(): PpeConfigResolver? {
        // Both preferences are read again on each call, so a change to them takes effect on the
        // next call.
        val isPpeMode = AoContext.getApplication().getSharedPreferences("douyin_sdk_env_sp", Context.MODE_PRIVATE).getBoolean("little_video_ppe_mode", false)
        val ppeEnv = AoContext.getApplication().getSharedPreferences("douyin_sdk_env_sp", Context.MODE_PRIVATE).getString("little_video_ppe_string_mode", null)
        return if (!ppeEnv.isNullOrEmpty() && isPpeMode) {
            PpeConfigResolver(mutableMapOf(
                "https://open.douyin.com/aweme/open/export_sdk" to ppeEnv
            ))
        } else null
    }

    override fun getApplication(): Application {
        return AwemeOpenEESdkInitCenter.application
    }
}
