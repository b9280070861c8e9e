/*
 * Enforces teenage-mode limits with a once-per-second background loop. The loop works out the time
 * of day in UTC+8 and adds up foreground usage, and it opens the lock screen through
 * showLockScreen outside 06:00–22:00 or once usage passes usageLimit. Clock readings come from
 * System.currentTimeMillis or from simulatedTime, which getServiceAlignTime seeds from the server
 * and the loop then advances. Usage counts only while the lifecycle owner is started and isTiming
 * is set. Mode, password and usage are stored in MMKV, and PasswordTextWatcher shares the lock
 * state by resetting usageTime, passwordVerified and lockScreenShown.
 */
package com.jallenia.videoduoduo.teenage

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * @Description: 青少年防沉迷模式管理器
 */
class TeenageModeManager : DefaultLifecycleObserver {
    // Context
    lateinit var mApplication: Application

    // 是否已初始化
    var initialized = false

    // 是否开启青少年模式
    var modeEnabled = false

    // app使用时间
    var usageTime = 0L

    // app使用时间记录时间
    var usageRecordTime = 0L

    // 密码
    var password = ""

    // 计时器是否开启
    var isTiming = false

    // app是否在后台
    private var isStopped = false

    // 是否已显示锁屏页面
    var lockScreenShown = false

    // 是否已进入允许使用时间段
    private var restricted = false

    // 密码是否已验证解锁
    var passwordVerified = false

    // 是否在所允许的使用时间范围(06:00-22:00)外
    private var isNightRestricted = false

    // 是否达到使用时长限制
    private var limitReached = false

    // 服务器校准时间
    var simulatedTime = 0L

    // 间隔1秒
    private val tickInterval = 1000L

    // 允许使用应用的结束时间 (22:00)
    private val allowedEnd = 79200000L

    // 允许使用应用的开始时间 (06:00)
    private val allowedStart = 21600000L

    /** 使用时长限制 **/
    private val usageLimit = 2400000L

    // 是否使用系统时间
    var useLocalTime = true

    // 是否等待重置 (使用时长)
    private var resetPending = true

    // 监听器
    val listeners = mutableListOf<TeenageModeListener>()

    companion object {
        // Opens the lock screen at most once until lockScreenShown is cleared, either by a correct
        // password or on entering allowed hours; FLAG_ACTIVITY_NEW_TASK is needed because it
        // starts from the Application context.
        fun showLockScreen(self: TeenageModeManager) {
            if (!self.lockScreenShown) {
                val context: Context = self.mApplication
                val intent = Intent(context, TeenageLockScreenActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Extra type is 0 when the usage limit is reached and 1 otherwise, which from
                // startTimer means only the night window applies.
                intent.putExtra("type", if (!self.limitReached) 1 else 0)
                context.startActivity(intent)
                self.lockScreenShown = true
            }
        }
    }

    /** 获取当前日期 **/
    fun getCurrentDate(): Date? {
        // Formatting then parsing in the default time zone truncates the clock reading to midnight
        // of the current day.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.parse(
            sdf.format(
                if (useLocalTime) System.currentTimeMillis() else simulatedTime
            )
        )
    }

    /** 检查某个时间戳是否在“当前北京日期”范围内 */
    fun isWithinDay(time: Long): Boolean {
        val currentDate = getCurrentDate() ?: return false

        val time8 = 28800000L

        // 将 UTC 日期转换成北京时间起止时间戳
        val startBeijingTimeStamp = currentDate.time + time8
        // The same eight hours are added to both bounds and to time, so they cancel: the result is
        // true when time lies within 24 hours after that midnight.
        val endBeijingTimeStamp = startBeijingTimeStamp + 24 * 60 * 60 * 1000

        // 将时间戳也转成北京时间
        val timeBeijing = time + time8

        return timeBeijing in startBeijingTimeStamp until endBeijingTimeStamp
    }

    /** 更新青少年模式状态和密码 **/
    fun saveModeAndPassword() {
        MMKVUtil.put("KEY_MODE_IS_OPEN", modeEnabled)
        MMKVUtil.put("KEY_PASSWORD", password)
    }

    /** 保存使用时长 **/
    fun saveUseTime() {
        MMKVUtil.put("KEY_APP_USE_TIME", usageTime)
        usageRecordTime = if (useLocalTime) System.currentTimeMillis() else simulatedTime
        MMKVUtil.put("KEY_APP_USE_TIME_RECORD_TIME", usageRecordTime)
    }

    override fun onStart(owner: LifecycleOwner) {
        isStopped = false
    }

    override fun onStop(owner: LifecycleOwner) {
        // While stopped, usage stops accumulating, but the night and limit checks keep running.
        isStopped = true
    }

    /** 开启计时任务 **/
    fun startTimer() {
        // Each call launches its own endless loop on the IO dispatcher; the sleep spaces
        // iterations about one tickInterval apart.
        MainScope().launch(Dispatchers.IO) {
            while (true) {
                Thread.sleep(tickInterval)
                if (!useLocalTime) simulatedTime += tickInterval
                // 青少年模式
                if (this@TeenageModeManager.modeEnabled) {
                    // 计算当前时间是否在06:00-22:00允许范围外
                    val currentTime = if (useLocalTime) System.currentTimeMillis() else simulatedTime
                    // 加8小时转换为北京时间
                    val currentDayMillis = currentTime % (TimeUnit.DAYS.toMillis(1)) + 28800000L
                    // Time of day in UTC+8. For example, 15:00 UTC gives 54000000 + 28800000 =
                    // 82800000 (23:00), and 23:00 UTC gives 111600000, which wraps to 25200000
                    // (07:00).
                    val newTime =
                        if (currentDayMillis >= TimeUnit.DAYS.toMillis(1)) currentDayMillis - TimeUnit.DAYS.toMillis(1) else currentDayMillis
                    // Night is newTime <= allowedStart or newTime >= allowedEnd, so 06:00:00.000
                    // itself and everything from 22:00 on count as restricted.
                    isNightRestricted = !(allowedStart.plus(1) <= newTime && newTime < allowedEnd)
                    // 判断是否累计主动计时
                    if (!isStopped && this@TeenageModeManager.isTiming) {
                        usageTime += tickInterval
                        val lastRecordTime = this@TeenageModeManager.usageRecordTime
                        val currentDate = this@TeenageModeManager.getCurrentDate()
                        // True when the last save predates today's midnight (the added offsets
                        // cancel), so the first counted tick of a new day zeroes usage before
                        // saving, which also moves usageRecordTime forward.
                        if (currentDate != null && (lastRecordTime + 28800000L) < (currentDate.time + 28800000L)) {
                            this@TeenageModeManager.usageTime = 0L
                        }
                        saveUseTime()
                    }
                    // usageLimit is 2400000 ms (40 minutes); the strict > makes the limit count as
                    // reached one tick after usage equals it.
                    limitReached = usageTime > usageLimit
                    if (isNightRestricted) {
                        if (restricted) {
                            restricted = false
                        }
                        // The first night tick consumes resetPending and clears passwordVerified,
                        // so an earlier unlock does not carry into the night.
                        if (resetPending) {
                            // 首次进入限制时间段，重置已验证标志
                            resetPending = false
                            passwordVerified = false
                        }
                        // A password verified at night suspends the night lock, but the lock
                        // screen still opens once the usage limit is passed while timing.
                        if (passwordVerified) {
                            // 已验证密码，但仍需实时判断是否达到有效计时
                            if (limitReached && this@TeenageModeManager.isTiming) {
                                showLockScreen(this@TeenageModeManager)
                            }
                            continue
                        }
                        // 未验证密码，持续在锁屏页
                        if (this@TeenageModeManager.isTiming) {
                            showLockScreen(this@TeenageModeManager)
                        }
                        continue
                    }
                    // 允许使用时间内：首次进入时通知监听器并重置相关状态
                    if (!restricted) {
                        // restricted being false marks the first tick inside allowed hours,
                        // including the first after startup, so listeners are notified once per
                        // entry.
                        listeners.forEach { it.onLimitReached() }
                        restricted = true
                        // 允许再次显示锁屏
                        lockScreenShown = false
                        // 重置已验证标志
                        if (passwordVerified) {
                            // A password verified during the night is cleared here; otherwise, if
                            // a night tick consumed resetPending, usage restarts from zero and
                            // resetPending is re-armed.
                            passwordVerified = false
                        } else if (!resetPending) {
                            usageTime = 0L
                            resetPending = true
                        }
                    }
                    // 达到每日使用上限后保持锁屏（保持补发）
                    if (limitReached && this@TeenageModeManager.isTiming) {
                        showLockScreen(this@TeenageModeManager)
                    }
                }
            }
        }
    }

    /** 获取服务器校准时间 **/
    fun getServiceAlignTime(callback: () -> Unit) {
        // The request runs on IO inside runCatching; an exception or a non-Success result falls
        // back to local time, and callback runs in each outcome.
        MainScope().launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                execute {
                    getApi().getServiceAlignTime(
                        "https://report-api.example/currentTime",
                        HashMap<String, String>())
                }
            } }
            result.onSuccess { timeResult ->
                if (timeResult is Result.Success) {
                    simulatedTime = timeResult.data.toLong()
                    // From here the loop advances simulatedTime, and every clock reading in this
                    // class uses it instead of the system clock.
                    useLocalTime = false
                }else {
                    useLocalTime = true
                }
                callback()
            }.onFailure {
                useLocalTime = true
                callback()
            }
        }
    }
}
