package com.bytedance.awemeopen.servicesapi.context

import android.app.Application
import android.content.Context
import com.bytedance.awemeopen.BaseService
import com.bytedance.awemeopen.PpeConfigResolver

/**
 * What the host app tells the SDK about itself: its application, ids, version, channel and the
 * optional PPE url mapping. The getHost* readers are the infra layer's names for the same values.
 */
interface AoHostService : BaseService {
    fun getAppId(): String

    fun getAppName(): String

    fun getUserAgent(): String

    fun isLoggable(): Boolean

    fun getDeviceId(): String

    fun getCsuu(): String

    fun getVersionName(): String

    fun getVersionCode(): Int

    fun getBuildVersionCode(): Int

    fun getChannel(): String

    fun isDebugBuild(): Boolean

    fun getPpeConfig(): PpeConfigResolver?

    fun getApplication(): Application

    fun getHostApplication(): Application = getApplication()

    fun getAppContext(): Context = getApplication()

    fun getHostAppId(): String = getAppId()

    fun getHostChannel(): String = getChannel()

    fun getHostDeviceId(): String = getDeviceId()

    fun getHostVersionCode(): String = getVersionCode().toString()

    /**
     * The SDK serves the mainland region only.
     */
    fun getHostRegion(): String = "CN"

    fun getPpeConfigResolver(): PpeConfigResolver? = getPpeConfig()

    fun ppeConfigResolver(): PpeConfigResolver? = getPpeConfig()

    fun getBdDeviceId(): String = getDeviceId()

    fun getOpCsuu(): String = getCsuu()

    /**
     * A business (to-B) host is one that identifies its users to the platform with a csuu.
     */
    fun isToB(): Boolean = getCsuu().isNotEmpty()

    /**
     * An inner (debug) build of the host turns the SDK's debug mode on.
     */
    fun isInnerVersion(): Boolean = isDebugBuild()
}
