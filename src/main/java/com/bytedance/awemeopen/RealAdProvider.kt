package com.bytedance.awemeopen

import android.content.Context

/**
 * One ad from the host's ad service: its type, the bid token for feed requests and the player
 * views that show it.
 */
interface RealAdProvider {
    val type: Int

    val token: String

    fun createAdView(context: Context): VideoPlayerView
}
