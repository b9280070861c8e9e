/*
 * Holds one playback's player, request and mode. Only the surface can be replaced after
 * construction.
 */
package com.bytedance.awemeopen

import android.view.Surface
import com.bytedance.awemeopen.infra.base.player.PlayRequest

class PlaybackSession(
    val player: VideoViewContract?,
    val request: PlayRequest,
    val mode: Int,
    var surface: Surface?
)
