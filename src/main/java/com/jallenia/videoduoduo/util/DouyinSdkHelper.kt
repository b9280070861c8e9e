/*
 * Initializes the Douyin SDK once per helper instance, then later tells the SDK that the ad SDK
 * has finished loading. initSdk builds the config with privacy switches taken from the stored
 * consent flag, starts a background HandlerThread and schedules message 1 for one second later.
 * The handler's callback is constructed with this helper. startTTAdSdkSuccess moves to the main
 * thread before notifying the SDK. Callers normally go through INSTANCE, which is created lazily
 * with synchronized initialization.
 */
package com.jallenia.videoduoduo.util

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import com.bytedance.android.douyin_sdk.DouyinSdk
import com.bytedance.android.douyin_sdk.SdkInitConfig
import com.bytedance.android.douyin_sdk.initialize.InitializeListener
import com.bytedance.android.douyin_sdk.privacy.PrivacyConfig
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 抖音sdk初始化
 *
 */
class DouyinSdkHelper {

    companion object {

        val INSTANCE by lazy {
            DouyinSdkHelper()
        }
    }

    private var initialized = false
    internal var handlerThread: HandlerThread? = null
    internal var handler: Handler? = null

    fun initSdk(application: Application) {

        // The flag is set before the SDK call, so any later call returns early even if this
        // initialization fails.
        if (initialized) {
            return
        }
        initialized = true

        // Consent is read only once, here. A later change in AdLocalCache never reaches the SDK,
        // because initSdk won't run again on this instance.
        val canUsePrivacyInfo = AdLocalCache.isPrivacyAgree
        DouyinSdk.getInstance().initialize(
            SdkInitConfig
                .Builder(
                    application,
                    AppConfig2.douyinAppId,
                    AppConfig2.douyinAppName,
                    AppConfig2.versionName,
                    103L
                )
                .channel(AppConfig2.channel) // 子渠道名
                .privacyConfig(
                    PrivacyConfig.Builder()
                        .isCanUseImei(canUsePrivacyInfo) // 是否允许抖音在初始化时收集 IMEI
                        .isCanUseMac(canUsePrivacyInfo) // 是否允许抖音在初始化时收集 Mac 地址
                        .isCanUseOaId(canUsePrivacyInfo)  // 是否允许抖音在初始化时收集 OAID
                        .isCanUseAndroidId(canUsePrivacyInfo) // 是否允许抖音在初始化时收集 AndroidId
                        .isCanUseOperatorInfo(canUsePrivacyInfo) // 是否允许抖音在初始化时收集运营商信息
                        .isCanUseIccId(canUsePrivacyInfo) // 是否允许抖音在初始化时收集 SIM 卡 ICC ID
                        .build()
                ).initializeListener(object : InitializeListener {
                    override fun onInitializeFail(statusCode: Int) {
                        LogHelper.logErrorTagged("DouyinSdkHelper", "抖音初始化失败 onInitializeFail: $statusCode")
                    }

                    override fun onInitializeSuccess() {
                        LogHelper.logErrorTagged("DouyinSdkHelper", "抖音初始化成功 onInitializeSuccess")
                    }
                }).build()
        )
        // isAlive != true also covers a null thread, so a new thread is created only when none is
        // running.
        if (handlerThread?.isAlive != true) {
            handlerThread = HandlerThread("TTAdSdk").also {
                it.start()
                handler = Handler(it.looper, SdkInitHandlerCallback(this))
            }
        }
        // 延迟通知抖音 sdk 穿山甲已加载完成
        handler?.removeMessages(1)
        handler?.sendEmptyMessageDelayed(1, 1000)

    }

    /**
     * 穿山甲初始化完成回调
     */
    internal fun startTTAdSdkSuccess() {
        // Launches on Dispatchers.Main, so the notify runs on the main thread whatever thread
        // calls this. The scope isn't kept, so the job can't be cancelled from here.
        CoroutineScope(Dispatchers.Main).launch {
            LogHelper.logErrorTagged("DouyinSdkHelper", "穿山甲成功 init ttad success")
            DouyinSdk.getInstance().notifyTTAdLoadFinished()
        }
    }

}
