/*
 * Counts down how long a single photo stays on screen. On each tick it writes the remaining time
 * back into its auto-slide timer. When time runs out, it reports play finish at most once per
 * presenter and adds one to the play count.
 */
package com.bytedance.awemeopen

import android.os.CountDownTimer
import android.util.Log
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.photo.PhotoFeedPagerPresenter

/**
 * 单图播放的倒计时
 * @param duration 要播放多久
 * @param interval 回调 onTick 的间隔
 */
internal class PhotoFinishTimer(private val autoSlideTimer: PhotoFeedPagerPresenter.AutoSlideTimer, duration: Long, interval: Long) : CountDownTimer(duration, interval) {
    override fun onFinish() {
        with(autoSlideTimer.presenter) {
            // lastPageReported ensures that repeated finishes on the same presenter report only
            // once, while the play count below still grows on every finish.
            if (!lastPageReported) {
                lastPageReported = true
                Log.d("PhotoFeedPagerPresenter", "onFinish single photo reportVideoPlayFinish")
                AosEventReporter.reportVideoPlayFinish(feedGroupParameters, feedData)
            }
        }
        autoSlideTimer.presenter.eventRecorder.incrementPlayCount()
    }

    // millisUntilFinished 为剩余的时间
    override fun onTick(millisUntilFinished: Long) {
        // Keeps durationMs equal to the time left, for example 3000 after 2 s of a 5000 ms
        // countdown.
        autoSlideTimer.durationMs = millisUntilFinished
    }
}
