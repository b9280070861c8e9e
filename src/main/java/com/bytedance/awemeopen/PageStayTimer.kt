/*
 * Tracks timing for the recommend page: when viewing an item starts, how many plays it had, and
 * the total play time. Play time adds up in segments. A nonzero playStartTime marks an open
 * segment, onPlayPause adds that segment to totalPlayTime and clears the marker, and
 * getTotalPlayTime first closes any open segment.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.infra.base.log.AoLogger

/**
 * Recommend页面埋点
 */
class PageStayTimer {
    val tag = "m2"

    /**
     * 自动播放
     */
    var isAutoPlay: Boolean = false

    /**
     * 播放次数
     */
    var playCount: Int = 0

    var stayStartTime = 0L
    var resumeTime = 0L
    var lastPlayTime = 0L
    private var totalPlayTime = 0L

    /**
     * 暂停播放状态起的时间点，0为暂停状态
     */
    var playStartTime = 0L

    /**
     * Per selection: time played, and the interruptions (start of the open one, their sum) and
     * pauses, which the player presenter clears on each selection.
     */
    var playDuration = 0L
    var interruptStartTime = 0L
    var interruptDuration = 0L
    var pauseDuration = 0L

    fun reportPageStart(feedGroupParameters: AosFeedGroupParameters, data: AwemeViewState) {
        // 记录开始看当前视频的时间点
        stayStartTime = System.currentTimeMillis()
        AoLogger.d("RecommendPageTimeEventRecoder", "stay_page_count_begin")
        // Always null here, so the report carries no extra parameters.
        val eventExtra = null
        val requestKey = feedGroupParameters.vm.getRequestKey()
        val eventReportService = AoServiceManager.get(IEventReportService::class.java)
        // A null author uid, item id or impression id is sent as an empty string.
        eventReportService.reportGoDetailPageStart(
            requestKey,
            data.aweme.author?.uid ?: "",
            data.aweme.aid ?: "",
            data.aweme.logPb?.imprId ?: "",
            AosEventReporter.toLogPbJson(data.aweme),
            AosEventReporter.isAuthorEnabled(data.aweme),
            isAutoPlay,
            eventExtra
        )
    }

    fun onPlayPause() {
        AoLogger.d(tag, "onPlayPause")
        // A zero start means no segment is open, so repeated pauses add nothing.
        if (playStartTime == 0L) {
            AoLogger.d(tag, "not a start point")
            return
        }

        //更新播放时长
        totalPlayTime += System.currentTimeMillis() - playStartTime
        // Example: a start of 1000 and a current time of 4500 add 3500ms; clearing the start keeps
        // the next call from counting that time again.
        playStartTime = 0L
    }

    /**
     * 播放次数+1
     */
    fun incrementPlayCount() {
        playCount++
    }

    /**
     * 获取总播放时长
     */
    fun getTotalPlayTime(): Long {
        AoLogger.d(tag, "getTotalPlayTimeInRealtime")
        // Reading the total also ends the current segment; later play counts only if playStartTime
        // is set again.
        if (this.playStartTime != 0L) {
            onPlayPause()
        }
        return totalPlayTime
    }
}
