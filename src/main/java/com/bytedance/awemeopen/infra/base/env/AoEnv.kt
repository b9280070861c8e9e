/*
 * Gives one place for host environment queries, forwarding each to the lazily fetched host
 * service, and combines the local_test channel with AoDebug for test checks.
 */
package com.bytedance.awemeopen.infra.base.env

import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.infra.base.debug.AoDebug
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.servicesapi.context.AoHostService

/**
 * 统一判断的判断的地方
 */
object AoEnv {
    private val aoHostService: AoHostService by lazy {
        ServiceManager.getInstance().getService(AoHostService::class.java) as AoHostService
    }

    fun getAoHostService2(): AoHostService {
        return aoHostService
    }

    @JvmStatic
    fun getHostAppId(): String {
        return getAoHostService2().getHostAppId()
    }

    @JvmStatic
    fun getHostChannel(): String {
        return getAoHostService2().getHostChannel()
    }

    @JvmStatic
    fun getHostDeviceId(): String {
        return getAoHostService2().getHostDeviceId()
    }

    @JvmStatic
    fun getHostRegion(): String {
        return getAoHostService2().getHostRegion()
    }

    @JvmStatic
    fun getHostVersionCode(): String {
        return getAoHostService2().getHostVersionCode()
    }

    @JvmStatic
    fun getSdkVersionName3Digit(): String {
        try {
            return "1.0.9.43-rc.23".split("-").first().split(".").take(3)
                .joinToString(".")
        } catch (e: Exception) {
            AoLogger.e("", "getSdkVersionName3Digit error")
        }
        // Reached only when the split throws; the full version string is returned unchanged.
        return "1.0.9.43-rc.23"
    }

    @JvmStatic
    fun isLocalOrDebug(): Boolean {
        return isLocalTest() || AoDebug.isDebug()
    }

    @JvmStatic
    fun isLocalTest(): Boolean {
        // Local test depends only on the host channel being exactly local_test.
        return "local_test" == getHostChannel()
    }


    /**
     * 依赖注入ppe转换
     */
    @JvmStatic
    fun resolveUrl(url: String): String? {
        // Returns null when the host provides no PPE resolver, otherwise whatever the resolver
        // returns.
        return getAoHostService2().getPpeConfigResolver()?.resolvePpeUrl(url)
    }

}
