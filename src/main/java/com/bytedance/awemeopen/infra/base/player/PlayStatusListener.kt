package com.bytedance.awemeopen.infra.base.player

/**
 * Hears the player: preparing, playing, paused, first frame, buffering and buffered share,
 * completion (with how the play went) and failure. The first argument names the played item.
 */
interface PlayStatusListener {
    fun onPlayPrepare(page: String?)

    fun onPlaying()

    fun onPaused()

    fun onRenderFirstFrame(page: String?, info: String?)

    fun onBuffering(page: String?, buffering: Boolean)

    fun onBufferedPercent(page: String?, position: Long, percent: Int)

    fun onPlayCompleted(page: String?, playerStatusInfo: PlayerStatusInfo)

    fun onPlayFailed(page: String?, code: Int, message: String?)
}
