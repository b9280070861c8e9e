package com.bytedance.awemeopen.awemesdk.ee

import android.app.Application
import com.bytedance.android.dy.saas.utuid.UtUidConfig
import com.bytedance.android.dy.saas.utuid.UtUidStoreImpl
import com.bytedance.applog.IAppLogInstance
import com.bytedance.awemeopen.AosPlayer
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.awemesdk.ee.initialize.InitializeError
import com.bytedance.awemeopen.awemesdk.ee.live.AoLiveInjection
import com.bytedance.awemeopen.awemesdk.ee.login.AoAuthInjection
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.sdk.metaad.api.MetaAdSdkInitConfig
import com.bytedance.sdk.metaad.impl.MetaAdSdkImpl

/**
 * Start-up of the SDK inside a host: keeps what the host gave (application, app id, name, version,
 * channel), the event log instance made for the device, and the errors met while starting.
 */
object AwemeOpenEESdkInitCenter {
    private const val TAG = "AwemeOpenEESdkInitCenter"

    /** The live partner that the host's live plugin is started with (LiveSdkWrapper): the ut/uid's. */
    private const val UT_UID_PARTNER = "YOUR_PARTNER_ID"
    private const val UT_UID_PARTNER_SECRET = "YOUR_PARTNER_SECRET"

    /**
     * The draw-ad SDK's config: the ad placement of the feed's draw ads (a placeholder, as the ad
     * SDKs here are stand-ins).
     */
    private const val DRAW_AD_CONFIG = """{"video_draw_native_ad_id":"100000006"}"""

    lateinit var application: Application
        private set
    var appId: String = ""
        private set
    var appName: String = ""
        private set
    var versionName: String = ""
        private set
    var versionCode: Long = 0L
        private set
    var channel: String = ""
        private set

    /**
     * The client-side unique id of this install's user: the SDK's device id.
     */
    var csuu: String = ""
        private set
    lateinit var appLogInstance: IAppLogInstance
        private set

    /**
     * The host's sign-in, which the SDK's login service (AoLoginSaasServiceImpl) asks for tokens.
     */
    lateinit var authInjection: AoAuthInjection
        private set

    /**
     * The host's live plugin, which the SDK's live service (AoLiveSaasService) asks whether live is
     * supported, to enter rooms and for preview cover views; the host hands it in after init.
     */
    lateinit var liveInjection: AoLiveInjection

    /**
     * Errors reported during start-up, in order; a fatal one means the SDK did not start.
     */
    val initErrors = mutableListOf<InitializeError>()

    /** Whether the device's ut/uid (UtUidStoreImpl) is loaded. */
    @Volatile
    var isUtUidReady = false
        private set

    /** How the start ended for the launch config: null while it runs, else whether it loaded. */
    private var launchConfigLoaded: Boolean? = null
    private val launchConfigListeners = mutableListOf<InitListener>()

    @JvmStatic
    fun init(
        application: Application,
        appId: String,
        appName: String,
        versionName: String,
        versionCode: Long,
        channel: String,
        deviceId: String,
        authInjection: AoAuthInjection
    ) {
        this.application = application
        this.appId = appId
        this.appName = appName
        this.versionName = versionName
        this.versionCode = versionCode
        this.channel = channel
        this.csuu = deviceId
        this.authInjection = authInjection
        this.appLogInstance = IAppLogInstance.newInstance(application, appId, deviceId)
        // A sign-in without the host's token first asks the user on the SDK's sign-in sheet.
        AoServiceManager.get(ILoginService::class.java).setLoginTipUIConsumer(InitAuthLambda)
        // The draw-ad SDK, which serves the feed's draw ads, reporting through the SDK's event log.
        MetaAdSdkImpl.getInstance().init(application, DRAW_AD_CONFIG, MetaAdSdkInitConfig.Builder()
            .appId(appId).awemeSdkVersion(AoEnv.getSdkVersionName3Digit()).awemeLive(true)
            .applogImpl(MetaAppLogAdapter()).build())
        // The event log hands its device id to IdLoadCallback, which starts the ut/uid (and gives
        // it to the draw-ad SDK).
        appLogInstance.addRemoteConfigListener(IdLoadCallback(application))
    }

    /**
     * Loads the ut/uid of the device id from the local cache, or registers it with the open
     * platform (UtUidFetchCallback, then UtUidCallback).
     */
    @JvmStatic
    fun initUtUid(did: String) {
        val config = UtUidConfig(
            enable = true,
            webcastAppId = appId,
            generalAppId = appId,
            partner = UT_UID_PARTNER,
            partnerSecret = UT_UID_PARTNER_SECRET
        )
        UtUidStoreImpl.iUtUidNetwork = UtUidNetworkImpl()
        UtUidStoreImpl.loadFromLocalCache(application, config, UtUidFetchCallback(config, did))
    }

    @JvmStatic
    fun onUtUidReady() {
        isUtUidReady = true
        endStart(true)
    }

    /**
     * The listener hears once how the start ended: the launch config loads when the ut/uid is
     * ready or failed without a fatal error, and fails on a fatal error.
     */
    @JvmStatic
    fun observeLaunchConfig(listener: InitListener) {
        val loaded = synchronized(this) {
            if (launchConfigLoaded == null) launchConfigListeners.add(listener)
            launchConfigLoaded
        }
        loaded?.let { tell(listener, it) }
    }

    private fun endStart(loaded: Boolean) {
        val listeners = synchronized(this) {
            if (launchConfigLoaded != null) return
            launchConfigLoaded = loaded
            launchConfigListeners.toList().also { launchConfigListeners.clear() }
        }
        listeners.forEach { tell(it, loaded) }
    }

    private fun tell(listener: InitListener, loaded: Boolean) {
        if (loaded) listener.onConfigLoaded(AosPlayer()) else listener.onConfigFailed()
    }

    interface InitListener {
        fun onConfigLoaded(config: AosPlayer)

        fun onConfigFailed()
    }

    /**
     * The error code and text of a sign-in failure message ("...error_code:CODE---error_msg:TEXT",
     * as the authorization handler words it); a message without a code gives ("", the message).
     */
    fun getErrorCodeAndInfoFromMessage(message: String): Pair<String, String> {
        val code = Regex("error_code:(-?\\d+)").find(message) ?: return Pair("", message)
        return Pair(code.groupValues[1], message.substringAfter("error_msg:", ""))
    }

    @JvmStatic
    fun reportSdkInitError(fatal: Boolean, error: InitializeError) {
        initErrors.add(error)
        AoLogger.e(TAG, "init error", error.name, error.code, if (fatal) "fatal" else "not fatal")
        endStart(!fatal)
    }
}
