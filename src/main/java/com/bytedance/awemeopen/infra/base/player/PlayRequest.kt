/*
 * Describes one playback job: the items to play, plus a start position, duration, thumbnails,
 * flags and a play id.
 */
package com.bytedance.awemeopen.infra.base.player

import com.bytedance.awemeopen.PlayItem
import com.google.gson.JsonElement

class PlayRequest(var playItems: List<PlayItem>) {
    var isUseSuperResolution: Boolean = true
    var startPlayPosition: Long = 0L
    var videoDuration: Long = 0L
    var videoThumbs: List<JsonElement>? = null
    /**
     * Defaults to this instance's hash code as a decimal string, such as "123456789".
     */
    var playId: String = "" + this.hashCode()
    var isAudio: Boolean = false
    var urlExpireTime: Long = 0L

    override fun toString(): String {
        return "PlayRequest(playItems=$playItems, isUseSuperResolution=$isUseSuperResolution, startPlayPosition=$startPlayPosition, videoDuration=$videoDuration, playId='$playId')"
    }
}
