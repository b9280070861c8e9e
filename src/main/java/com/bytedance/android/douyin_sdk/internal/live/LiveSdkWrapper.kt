/*
 * Starts the live plugin. It builds host context params from SdkInitConfig, chooses a token
 * provider and calls LivePluginHelper.init. The caller's ILiveInitFinishCallback is notified only
 * after the plugin reports that it has finished, and any PPE value has been applied by then.
 */
package com.bytedance.android.douyin_sdk.internal.live

import com.bytedance.android.douyin_sdk.SdkInitConfig
import com.bytedance.android.douyin_sdk.internal.PPEHelper
import com.bytedance.android.live.base.api.ILiveHostContextParam
import com.bytedance.android.live.base.api.ILiveInitCallback
import com.bytedance.android.openliveplugin.LivePluginHelper

internal class LiveSdkWrapper {
    fun init(config: SdkInitConfig, initCallback: ILiveInitFinishCallback) {
        try {
            val param = ILiveHostContextParam.Builder()
                .setAppName(config.application.packageName)
                .setChannel(config.channel)
                .setPartner("YOUR_PARTNER_ID")
                .setPartnerSecret("YOUR_PARTNER_SECRET")
                .setVersion("1.0.0")
                .setVersionCode(10000)
                .setHostPermission(LiveHostPermission(config.privacyConfig))

            // An app-supplied authInjection takes precedence. Otherwise the IntegratedLiveAuth
            // singleton is initialized with the application and used.
            if (config.authInjection != null) {
                param.setInjectionAuth(HostLiveAuth(config.authInjection))
            } else {
                IntegratedLiveAuth.apply {
                    init(config.application)
                    param.setInjectionAuth(this)
                }
            }
            LivePluginHelper.init(
                config.application,
                config.appId,
                param,
                object : ILiveInitCallback {
                    override fun onLiveInitFinish() {
                        // A PPE value is forwarded only when it is non-empty, and this happens
                        // before the caller is told that initialization has finished.
                        val ppeValue = PPEHelper.getPPEValue(config.application)
                        if (!ppeValue.isNullOrEmpty()) {
                            LivePluginHelper.setPpeValue(ppeValue)
                        }
                        initCallback.onLiveInitFinished()
                    }
                })
        } catch (e: Throwable) {
            // Any throwable during setup is printed and not rethrown, so in that case initCallback
            // is never called.
            e.printStackTrace()
        }
    }

    interface ILiveInitFinishCallback {
        fun onLiveInitFinished()
    }
}
