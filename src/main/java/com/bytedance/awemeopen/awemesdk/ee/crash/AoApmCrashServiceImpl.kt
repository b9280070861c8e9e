/*
 * Starts the crash monitor for this SDK and attaches tags to it. initSdk builds a MonitorCrash
 * config keyed by the app id, limited to a fixed list of package prefixes and given the init
 * center's channel, then keeps the returned instance. addTags writes to that instance, so tags
 * sent before initSdk are dropped. CrashDynamicParams reads the device and user ids from the init
 * center's AppLog instance each time it is asked.
 */
package com.bytedance.awemeopen.awemesdk.ee.crash

import com.apm.insight.MonitorCrash
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.servicesapi.npth.AoNpthService

class AoApmCrashServiceImpl : AoNpthService {
    private var monitorCrash: MonitorCrash? = null

    override fun initSdk(aid: Int, version: String) {
        val config =
            MonitorCrash.Config.sdk(aid.toString())
                .keyWords(
                    "com.bytedance.awemeopen",
                    "com.bytedance.android.douyin_sdk",
                    "com.bytedance.android.dy",
                    "com.ss.ttvideoengine",
                    "com.ss.ttm",
                    "com.ss.mediakit"
                )
                .token("YOUR_MONITOR_TOKEN")
                .versionName(version)
                .versionCode(
                    1000943L
                )
                .channel(AwemeOpenEESdkInitCenter.channel)
                .dynamicParams(CrashDynamicParams())
                .build()
        // addTags uses this stored instance, and a later initSdk call replaces it.
        monitorCrash = MonitorCrash.initSDK(AoContext.getApplication(), config)
    }

    override fun addTags(map: MutableMap<String, String>?) {
        map?.forEach {
            monitorCrash?.addTags(it.key, it.value)
        }
    }

    class CrashDynamicParams : MonitorCrash.Config.IDynamicParams {

        override fun getDid(): String? {
            return AwemeOpenEESdkInitCenter.appLogInstance.did
        }

        override fun getUserId(): String? {
            return AwemeOpenEESdkInitCenter.appLogInstance.userUniqueID
        }
    }
}
