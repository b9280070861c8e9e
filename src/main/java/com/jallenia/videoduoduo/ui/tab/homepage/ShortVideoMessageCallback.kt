/*
 * Keeps per-second watch bookkeeping for the short-video screen, or for other types forwards
 * messages to a DownloadManager. With type 0 and a ShortVideoFragment target, message 1 is a tick.
 * While the fragment is resumed, it counts down three stored cool-down timers, advances watchTime
 * and adds a daily minute at each full 60; then it reschedules itself after one second. Message 2
 * counts a watched video. Both messages reset the daily counters when the stored timestamp is not
 * today.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.os.Handler
import android.os.Message
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.google.android.exoplayer2.offline.DownloadManager
import app.events.WatchVideo6MinuteEvent
import app.events.WatchVideoMinuteEvent

class ShortVideoMessageCallback(val type: Int, val target: Any) :
    Handler.Callback {

    /**
     * For type 0 the result is always false, so the Handler's own handleMessage still runs after
     * this callback; other types return whatever the reflected method returns.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (type == 0) {
            val fragment = target as ShortVideoFragment
            when (msg.what) {
                // The reschedule at the end of this tick runs even when the fragment is not
                // resumed, so the loop keeps going and only the bookkeeping is skipped.
                1 -> run {
                    if (fragment.resumed) {
                        if (fragment.activity is MainActivity) {
                            (fragment.activity as MainActivity).refreshFloatCountdown("ShortVideoFragment")
                        }
                        val floatPackageCoolDownTimeA =
                            MMKVUtil.get("float_package_cool_down_time_a", CoolDownUtil.coolDownTimeA) as Long
                        val floatPackageCoolDownTimeB = MMKVUtil.get("float_package_cool_down_time_b",
                            CoolDownUtil.coolDownTimeB
                        ) as Long
                        val floatPackageCoolDownTimeC =
                            MMKVUtil.get("float_package_cool_down_time_c", 10 * 60L) as Long
                        // Each timer drops by one per tick and stops at 0. C starts from 10 * 60 =
                        // 600 when unset, so it reaches 0 after 600 resumed ticks.
                        if (floatPackageCoolDownTimeA > 0) {
                            MMKVUtil.put(
                                "float_package_cool_down_time_a",
                                floatPackageCoolDownTimeA - 1
                            )
                        }
                        if (floatPackageCoolDownTimeB > 0) {
                            MMKVUtil.put(
                                "float_package_cool_down_time_b",
                                floatPackageCoolDownTimeB - 1
                            )
                        }
                        if (floatPackageCoolDownTimeC > 0) {
                            MMKVUtil.put(
                                "float_package_cool_down_time_c",
                                floatPackageCoolDownTimeC - 1
                            )
                        }
                        fragment.updateFloatCountdown()
                        fragment.watchTime += 1
                        // Only every 60th tick, e.g. watchTime 60, 120 or 180, adds a minute to
                        // today's duration and posts both events.
                        if (fragment.watchTime % 60 == 0) {
                            val lastInitWatchVideoDataTime = MMKVUtil.get(
                                "last_init_watch_video_data_time",
                                System.currentTimeMillis()
                            ) as Long
                            // On a new day the counters reset, with duration set to 1, and the
                            // increment below makes it 2 for this first minute. A missing
                            // timestamp defaults to now and so never triggers a reset.
                            if (!DateUtil2.isToday(lastInitWatchVideoDataTime)) {
                                MMKVUtil.put("today_watch_short_video_num", 0)
                                MMKVUtil.put("today_watch_short_video_duration", 1)
                            }
                            // The timestamp is written back as now, so the first call seeds it.
                            MMKVUtil.put(
                                "last_init_watch_video_data_time",
                                System.currentTimeMillis()
                            )
                            val todayWatchShortVideoDuration =
                                MMKVUtil.get("today_watch_short_video_duration", 0) as Int
                            MMKVUtil.put(
                                "today_watch_short_video_duration",
                                (todayWatchShortVideoDuration + 1)
                            )
                            // Posted after the new duration is stored, so a subscriber that reads
                            // today_watch_short_video_duration sees this minute.
                            org.greenrobot.eventbus.EventBus.getDefault().post(WatchVideo6MinuteEvent())
                            org.greenrobot.eventbus.EventBus.getDefault().post(WatchVideoMinuteEvent())
                        }
                        MMKVUtil.put("watchTime", fragment.watchTime)
                        MMKVUtil.put("currentTime", System.currentTimeMillis())
                    }
                    fragment.sendDelayedMessage(1, 1000L)
                }

                // Counts one watched video with the same day rollover as the tick, e.g. 0 after a
                // reset becomes 1, which is then logged.
                2 -> run {
                    val lastInitWatchVideoDataTime = MMKVUtil.get(
                        "last_init_watch_video_data_time",
                        System.currentTimeMillis()
                    ) as Long
                    if (!DateUtil2.isToday(lastInitWatchVideoDataTime)) {
                        MMKVUtil.put("today_watch_short_video_num", 0)
                        MMKVUtil.put("today_watch_short_video_duration", 1)
                    }
                    MMKVUtil.put("last_init_watch_video_data_time", System.currentTimeMillis())
                    val todayWatchShortVideoNum =
                        MMKVUtil.get("today_watch_short_video_num", 0) as Int
                    val newTodayWatchShortVideoNum = todayWatchShortVideoNum + 1
                    MMKVUtil.put("today_watch_short_video_num", newTodayWatchShortVideoNum)
                    LogHelper.logCallerLocation(
                        4,
                        "已观看视频个数：$newTodayWatchShortVideoNum"
                    )
                }
            }
        } else {
            // DownloadManager's main-thread message handler is private: reached by reflection.
            val handleMainMessage = DownloadManager::class.java
                .getDeclaredMethod("handleMainMessage", Message::class.java)
            // getDeclaredMethod throws NoSuchMethodException if DownloadManager has no such
            // private method, and the cast below throws if target is not a DownloadManager.
            handleMainMessage.isAccessible = true
            return handleMainMessage.invoke(target as DownloadManager, msg) as Boolean
        }
        return false
    }
}
