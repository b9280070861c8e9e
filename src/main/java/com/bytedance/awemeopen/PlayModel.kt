package com.bytedance.awemeopen

/**
 * What the engine-side player plays: the play id, the time (seconds) the URLs expire, and one
 * holder per stream (bit rate in status, codec in title, URLs in tags).
 */
class PlayModel {
    var playId: String = ""
    var expireTime: Long = 0L
    var videoIds: List<VideoIdHolder> = emptyList()
}
