package com.bytedance.awemeopen.export.api.pageconfig.feedhome

/**
 * What a host hears of a feed page's first load: its items arrived, or the error code why not.
 */
interface IFeedPageListener {
    fun onLoadSuccess()

    fun onLoadError(errorCode: Int)

    /** The current item started, paused, resumed, completed, restarted or stopped playing. */
    fun onPlayerEvent(event: FeedPlayerEvent)
}
