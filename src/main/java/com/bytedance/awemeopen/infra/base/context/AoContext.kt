/*
 * Returns the host Application, fetched once from the host service registered with ServiceManager
 * and cached in a volatile field that later calls read directly.
 */
package com.bytedance.awemeopen.infra.base.context

import android.app.Application
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.context.AoHostService

object AoContext {

    @Volatile
    private var sApplication: Application? = null

    @JvmStatic
    fun getApplication(): Application {
            // 首次使用时从宿主服务获取 Application
            if (sApplication == null) {
                val hostService =
                    ServiceManager.getInstance().getService(AoHostService::class.java) as AoHostService
                sApplication = hostService.getHostApplication()
            }
            // Throws if the host service handed back null.
            return sApplication!!
    }
}
