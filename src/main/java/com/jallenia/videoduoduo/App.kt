/*
 * Application entry point that boots the process and serves as the membership ConditionChecker.
 * onCreate runs in a fixed order: Koin starts with three property files and the app module, then
 * the lazily injected ad components are resolved into an AdConfig for AdSdk. After that come
 * utility setup, a process lifecycle observer, MMKV, toasts, a first-start time stamp, a date and
 * time receiver, a daily reset of the withdraw count, and Tools. check() reads membership state
 * from MMKV. The memory callbacks hand memory pressure to Glide.
 */
package com.jallenia.videoduoduo

import adconfig.AdConfig
import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.util.JumpUtils
import com.jallenia.videoduoduo.config.AppConfig
import com.jallenia.videoduoduo.config.AppLifecycleListener
import com.jallenia.videoduoduo.config.ProcessLifecycleObserver
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.util.AdListenerRegistry
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.AppUseTimer
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.ThreadUtil
import com.didichuxing.doraemonkit.util.Utils
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.tools.common.Tools
import com.tencent.mmkv.MMKV
import java.util.Calendar
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import receiver.TimeChangeReceiver
import toast.ToastUtil
import user.session.ConditionChecker

class App : Application(), KoinComponent, ConditionChecker {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
        /**
         * Assigned only as the last step of onCreate, so code that runs earlier in onCreate cannot
         * read it.
         */
        lateinit var application: Application
    }

    /**
     * Lazy Koin lookup; reading value before startKoin in onCreate would fail, because no
     * container exists yet.
     */
    val adInitial: Lazy<AdInitial> = inject()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so secondary dex classes can be loaded
        // before any startup code needs them.
        MultiDex.install(this)
    }

    /**
     * true:会员,false:非会员
     */
    override fun check(): Boolean {
        // A permanent member is stored as the int 1; any other value falls through to the timed
        // experience check.
        val isMember = MMKVUtil.get("is_member", 0) == 1
        if (isMember) {
            return true
        }

        var isExperienceMember = false

        val endTimeKey = "member_experience_time"
        // Zero means no experience period. The test treats the stored value as a start moment:
        // stored at 10:00, a check at 11:59 gives 7,140,000 < 7,200,000 and passes, while a check
        // at 12:00 is equal, fails, and resets the key.
        val endTime = MMKVUtil.get(endTimeKey, 0L) as Long
        if (endTime != 0L) {
            // 体验会员有效期2小时
            if (System.currentTimeMillis() - endTime < 2 * 60 * 60 * 1000L) {
                isExperienceMember = true
            } else {
                // Resetting to 0 makes later calls skip the time comparison until a new time is
                // stored.
                MMKVUtil.put(endTimeKey, 0L)
            }
        }

        // isMember is always false by this point, so the result is the experience flag alone.
        return isMember || isExperienceMember
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        // Forces font scale back to 1, ignoring the user's system font size. The configuration is
        // only updated when it differs, so repeated calls cost little.
        if (config.fontScale != 1f) {
            config.fontScale = 1f//设置正常的字体大小的倍数
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    override fun onCreate() {
        super.onCreate()

        appContext = applicationContext

        // 1. 启动Koin
        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@App)
            androidFileProperties("ad.properties") // 加载配置文件
            androidFileProperties("project.properties") // 加载配置文件
            androidFileProperties("host.properties") // 加载配置文件
            modules(appModule)
        }

        // 2. 初始化广告sdk
        adInitial.value.apply {

            // Reading each value here is what first creates these components through Koin.
            val adConfig = AdConfig(
                configProvider.value,
                adLoader.value,
                adInterstitial.value,
                splashAd.value,
                adStrategy.value,
                AppConfig2.umengKey
            )

            AdSdk.init(this@App, adConfig)
        }

        // 3. 初始化配置
        val appConfig = AppConfig.INSTANCE
        Log.d("devlog", "init config start")

        ThreadUtil.AppContextProvider.init(this)
        Utils.init(this)

        val observer = ProcessLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        observer.listener = AppLifecycleListener(appConfig)

        // 初始化mmkv
        MMKV.initialize(this)

        ToastUtil.init(this)

        //启动时间记录
        if (AppUseTimer.appStartTime == 0L) {
            AppUseTimer.appStartTime = System.currentTimeMillis()
            MMKVUtil.put("has_start", true)
        }

        // 监听日期和时间变化
        val filter = IntentFilter()
        filter.addAction("android.intent.action.DATE_CHANGED")
        filter.addAction("android.intent.action.TIME_TICK")
        filter.addAction("android.intent.action.TIME_SET")
        // An existing receiver in AdListenerRegistry is reused; otherwise one is created. Either
        // way it is registered for date changes, minute ticks and manual time changes.
        if (AdListenerRegistry.receiver == null) {
            AdListenerRegistry.receiver = TimeChangeReceiver()
        }
        registerReceiver(AdListenerRegistry.receiver, filter)

        // 跨天后清除提现次数
        val withdrawDay = MMKVUtil.get("WITHDRAW_DAY", 0L) as Long
        // Builds today's midnight: clear() zeroes every field, milliseconds included, and then the
        // date is set with 0:00:00.
        val now = Calendar.getInstance()
        val today = Calendar.getInstance()
        today.clear()
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        // Any stored day other than today's midnight (for example yesterday's midnight) drops the
        // withdraw count. This code reads WITHDRAW_DAY but never writes it.
        if (withdrawDay != today.time.time) {
            MMKVUtil.mmkv.removeValueForKey("WITHDRAW_DAY_COUNT")
        }

        // Reads the token through MMKVUtil, so it must run after MMKV.initialize above.
        Tools.init(this, MMKVUtil.get("token", "") as String, AppConfig2.versionName, AppConfig2.channel, AppConfig2.projectId, AppConfig2.appClient)
        Tools.setAdInit()
        JumpUtils.reporter = this
        TeenageModeUtils.init(this)
        application = this
    }

    //当内存不足时会调用这个方法，也就是同等优先级中的进程删除LRU中的进程之前
    override fun onLowMemory() {
        super.onLowMemory()
        LogHelper.logCallerLocation(3, "onLowMemory")
        com.bumptech.glide.Glide.get(this).clearMemory()
    }

    //当系统运行内存不足时回调此方法，根据不同的等级清理内存
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogHelper.logCallerLocation(3, "onTrimMemory")
        // When the UI is hidden, the whole Glide memory cache is cleared; every level is then
        // passed on to Glide's trimMemory as well.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            com.bumptech.glide.Glide.get(this).clearMemory()
        }
        com.bumptech.glide.Glide.get(this).trimMemory(level)
    }
}
