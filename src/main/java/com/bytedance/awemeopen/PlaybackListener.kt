package com.bytedance.awemeopen

/**
 * Hears the feed's current item change and its playback, by the item's aid.
 */
interface PlaybackListener {
    fun onAwemeChanged(aid: String?)

    fun onPaused(aid: String?)

    fun onPlaying(aid: String?, duration: Int?)

    fun onPlayCompleted(aid: String?)
}
