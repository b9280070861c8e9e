package com.bytedance.awemeopen

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/** The host's pendant over the feed: its view, and the feed's play events for the current video. */
interface PendantCallback {
    fun onVideoSelect(videoId: String?)

    fun onVideoPlay(videoId: String?, currentIndex: Int?)

    fun onVideoPause(videoId: String?)

    fun onPlayCompleted(videoId: String?)

    fun onDestroy()

    fun onShow()

    fun onHide()

    fun createView(viewGroup: ViewGroup, lifecycleOwner: LifecycleOwner): View?
}
