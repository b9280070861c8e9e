package com.bytedance.awemeopen

/**
 * Hears an engine-side player: preparing, playing, paused, buffering, first frame, completion and
 * failure; sourceId is the play id of the played item.
 */
interface PlayerCallback {
    fun onPlayPrepare(sourceId: String)

    fun onPlaying()

    fun onPaused()

    fun onBuffering(sourceId: String, start: Boolean)

    fun onBufferedPercent(sourceId: String, preLoadKey: Long, percent: Int)

    fun onRenderFirstFrame(sourceId: String, dataSource: String?)

    fun onPlayCompleted(sourceId: String, statusInfo: StatusInfo)

    fun onPlayFailed(msg: String?, code: Int, sourceId: String?)
}
