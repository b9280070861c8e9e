package com.bytedance.awemeopen

/**
 * 播放情况：
 * startTime代表开始播放的时间
 * endTime代表播放结束的时间
 * errorCount代表播放过程中发生错误的次数
 */
class PlaybackStats2 {
    val TAG = PlaybackStats2::class.simpleName

    /**
     * 开始播放的时间
     */
    var startTime = 0L

    /**
     * 播放结束的时间
     */
    private var endTime = 0L

    /**
     * Count of errors seen during playback, starting at zero.
     */
    private var errorCount = 0
    private var source = ""

    /** The recommend page's stay: time on the page so far, cards slid through and the first card's aid. */
    var stayDuration = 0L
    var cardCount = 0
    var firstGroupId: String? = null

}
