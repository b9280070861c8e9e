/*
 * Reacts to the app entering and leaving the foreground by posting an AppStatusChangedEvent,
 * tracking usage time into the persisted "total_use_time", and pausing or resuming AppConfig's
 * one-second tick.
 */
package com.jallenia.videoduoduo.config

import org.greenrobot.eventbus.EventBus
import com.jallenia.videoduoduo.util.AppUseTimer
import com.jallenia.videoduoduo.util.MMKVUtil
import app.events.AppStatusChangedEvent

class AppLifecycleListener(val appConfig: AppConfig) : ProcessLifecycleObserver.LifecycleListener {
    override fun onForeground() {
        // 前台
        EventBus.getDefault().post(AppStatusChangedEvent(false))
        // The stamp is refreshed only if timing had started or some usage was already saved, so a
        // zero total with no start time does not begin tracking here.
        if (AppUseTimer.startTime != 0L) {
            AppUseTimer.startTime = System.currentTimeMillis()
        } else {
            if (MMKVUtil.get("total_use_time", 0L) as Long > 0) {
                AppUseTimer.startTime = System.currentTimeMillis()
            }
        }
        // Resume the tick only once a positive start time exists.
        if (appConfig.startTime > 0) {
            appConfig.handler?.removeMessages(1)
            appConfig.handler?.sendEmptyMessageDelayed(1, 1000)
        }
    }

    override fun onBackground() {
        // 后台
        EventBus.getDefault().post(AppStatusChangedEvent(true))
        if (AppUseTimer.startTime != 0L) {
            // Example: a start of 10 000 ms and a current time of 70 000 ms add 60 000 ms to the
            // stored total.
            val useTime: Long = System.currentTimeMillis() - AppUseTimer.startTime
            val totalUseTime: Long = MMKVUtil.get("total_use_time", 0L) as Long + useTime
            MMKVUtil.put("total_use_time", totalUseTime)
        }
        appConfig.handler?.removeMessages(1)
    }
}
