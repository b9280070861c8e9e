/*
 * Lazily fetches the AoLiveService from ServiceManager on first use and reports live as enabled
 * only when that service exists and says live is supported.
 */
package com.bytedance.awemeopen.infra.base.live

import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.livepreview.AoLiveService

object AoLive {

    val SERVICE: AoLiveService? by lazy {
        ServiceManager.getInstance().getService(AoLiveService::class.java)
    }

    fun getService(): AoLiveService? = SERVICE

    fun isLiveEnabled(): Boolean {
        return SERVICE?.isLiveSupport() ?: false
    }
}
