/*
 * Sets up the video playback stack and hands out players. When a license host is given, initialize
 * builds an SdkConfig from the host's app fields and license path, stores it in SdkConfigHolder,
 * registers the license, starts AppLog through its wrapper and then initializes VodSDK from that
 * stored config. The holder must be filled before those later steps, because they read the config
 * back from it. With or without a host, it then creates the shared video cache directory, sets
 * TTVideoEngine options and starts the engine's data loader. createPlayer wraps the host in a new
 * TTVideoEnginePlayer on each call.
 */
package com.bytedance.awemeopen.awemesdk.ee.player

import android.app.Application
import android.text.TextUtils
import com.bytedance.applog.AppLog
import com.bytedance.awemeopen.LicenseCallback
import com.bytedance.awemeopen.LicenseHost
import com.bytedance.awemeopen.Player
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.TTVideoEnginePlayer
import com.bytedance.awemeopen.VideoEngineDataLoaderListener
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.awemesdk.ee.initialize.InitializeError
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.servicesapi.context.AoHostService
import com.bytedance.awemeopen.servicesapi.player.AoPlayerService
import com.pandora.common.applog.AppLogWrapper
import com.pandora.ttlicense2.LicenseManager
import com.pandora.vod.VodSDK
import com.ss.ttvideoengine.TTNetWorkListener
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import java.io.File
import java.util.Objects
import sdkapplog.AppLogClassHolder
import sdkconfig.CacheConfig
import sdkconfig.SdkConfig
import sdkenv.SdkConfigHolder
import sdklicense.LicenseInit

class AoTTSdkPlayerServiceImpl: AoPlayerService {
    override fun initialize(host: LicenseHost?) {
        // With a null host, all config, license, AppLog and VodSDK setup is skipped, and only the
        // engine setup from the cache directory onward runs.
        if (host!=null) {
            AppLogWrapper.setAppLogInstance(AwemeOpenEESdkInitCenter.appLogInstance)

            val builder = SdkConfig.Builder().apply {
                appId = host.ttSDKAppId.toString()
                appName = host.appName
                appVersion = host.appVersion
                channel = host.channel
                url = "file://" + host.ttSDKLicensePath
                licenseCallback = LicenseCallback(host)
                context = AoContext.getApplication()
                cacheConfig =
                    CacheConfig.Builder(AoContext.getApplication())
                        .apply {
                            cacheDir = File(
                                AoContext.getApplication().cacheDir,
                                "/TTVideoCache"
                            ).absolutePath
                            // Cache limit in bytes: 300 × 1024 × 1024 = 314,572,800, which is 300
                            // MiB.
                            maxSize = 300 * 1024 * 1024
                        }
                        .build()
            }
            // These checks run on the builder before SdkConfig is created, so a missing context,
            // app id or channel stops initialization with a NullPointerException that reaches the
            // caller.
            builder.run {
                if (context == null) {
                    throw NullPointerException("applicationContext is null")
                }
                if (TextUtils.isEmpty(appId)) {
                    throw NullPointerException("appID is null")
                }
                if (TextUtils.isEmpty(channel)) {
                    throw NullPointerException("appChannel is null")
                }
                if (TextUtils.isEmpty("china")) {
                    throw NullPointerException("appRegion is null")
                }
                // Fallback so the SdkConfig always gets a cache config, built with default
                // settings on the application context.
                if (cacheConfig == null) {
                    cacheConfig = CacheConfig.Builder(context as Application).build()
                }
            }

            val sdkConfig = SdkConfig(builder)
            // Stored before the steps below, which read the config back from the holder rather
            // than from the local value.
            SdkConfigHolder.getInstance().config = sdkConfig
            sdkConfig.apply {
                Objects.toString(this)
                SdkConfigHolder.debug = SdkConfigHolder.debug
                val licenseKey=licenseKey
                // A license is registered with LicenseManager only when the config carries a
                // non-empty key, while LicenseInit runs in either case.
                if (!TextUtils.isEmpty(licenseKey)) {
                    LicenseManager.init(context)
                    LicenseManager.getInstance().addLicense(licenseKey, licenseCallback)
                }
                LicenseInit.Holder.INSTANCE.init()
            }

            //init AppLog
            val appLogConfig = SdkConfigHolder.getInstance().config
            // The AppLog class is cached once in a shared holder, under a lock on the holder
            // class. Any exception here leaves it null, which skips AppLog setup below without
            // failing initialization.
            val appLogClass: Class<*>? = try {
                synchronized(AppLogClassHolder::class.java) {
                    if (AppLogClassHolder.appLogClass == null) {
                        AppLogClassHolder.appLogClass = AppLog::class.java
                    }
                    AppLogClassHolder.appLogClass
                }
            } catch (exception: Exception) {
                null
            }
            if (appLogClass != null && appLogConfig != null) {
                val context = appLogConfig.context
                val appId = appLogConfig.appId
                val channel = appLogConfig.channel
                val debug = SdkConfigHolder.debug
                // AppLog starts only with a context and a non-empty app id, and the channel and
                // debug flag are passed as they are.
                if (context != null && !TextUtils.isEmpty(appId)) {
                    AppLogWrapper.init(context, appId, channel, debug)
                }
            }
            // VodSDK is initialized by reflection; a failure is only printed
            try {
                // init is looked up by name with a single SdkConfig parameter and is given the
                // config stored in the holder above.
                VodSDK::class.java
                    .getMethod("init", SdkConfig::class.java)
                    .invoke(VodSDK::class.java, SdkConfigHolder.getInstance().config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This folder is the same TTVideoCache folder named in the cache config. It is created
        // here if absent, because this part also runs when no host was given.
        val serviceLocator = ServiceManager.getInstance()
        val cacheDir = File((serviceLocator.getService(AoHostService::class.java) as AoHostService).getAppContext().cacheDir, "/TTVideoCache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        TTVideoEngine.setIntValue(90, 1)
        TTVideoEngine.setIntValue(11, 3)
        TTVideoEngine.setIntValue(7, 1)
        TTVideoEngine.setIntValue(8, 1)
        TTVideoEngine.setIntValue(90, 0)
        TTVideoEngine.setIntValue(91, 2)
        TTVideoEngine.setIntValue(92, 1)
        TTVideoEngine.setStringValue(
            107,
            "dns.example"
        )
        TTNetWorkListener.getInstance().apply {
            setIntValue(1, 100)
            setIntValue(2, 2_000)
        }
        TTVideoEngine.enableEngineStrategy(1,0)
        TTVideoEngineLog.turnOn(1, 1)
        // The listener is set before the data loader starts.
        TTVideoEngine.setDataLoaderListener(VideoEngineDataLoaderListener())
        // A data loader failure does not propagate: it is reported as TTSDK_DATA_LOADER_ERROR and
        // logged, and initialize returns normally.
        try {
            TTVideoEngine.startDataLoader((serviceLocator.getService(AoHostService::class.java) as AoHostService).getAppContext())
        } catch (e: Exception) {
            AwemeOpenEESdkInitCenter.reportSdkInitError(false, InitializeError.TTSDK_DATA_LOADER_ERROR)
            AoLogger.e("TTVideoEngineManager", e.message)
        }
    }

    override fun createPlayer(host: LicenseHost?): Player {
        return TTVideoEnginePlayer(host)
    }
}
