/*
 * Declares the contract between a feed item and its slides view. It groups page position (current
 * item and position, setCurrentPosition, reset), the automatic loop that advances pages (start,
 * pause, resume, restart, stop, seek, progress switches), user interaction (drag, click, long
 * click, swipe, gestures, touch interception) and configuration. It holds no state or behaviour
 * itself.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.api

import android.view.View
import com.bytedance.awemeopen.ImageGestureListener
import com.bytedance.awemeopen.PhotoViewHolder
import com.bytedance.awemeopen.SlidesProgressCallback
import com.bytedance.awemeopen.SwipeOutListener
import com.bytedance.awemeopen.TouchInterceptor
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model.SlidesPhotosConfig

/**
 * A slides (photo album) view of the feed: its pages, the automatic page loop with its progress,
 * and the listeners the feed item sets on it.
 */
interface ISlidesPhotosView {
    fun changeToFullPreview(fullPreview: Boolean)
    fun getCurrentItem(): Int
    fun getCurrentPosition(): Int
    fun getCurrentViewHolder(): PhotoViewHolder?
    fun getProgressBar(): View
    fun handleProgressSwitch(forward: Boolean)
    fun initialLoop()
    fun isLooping(): Boolean
    fun isPaused(): Boolean
    fun isStoppedByDrag(): Boolean
    fun onDragByUser()
    fun pauseLoop()
    fun reset(targetPosition: Int, delay: Long)
    fun restartLoop()
    fun resumeLoop()
    fun seek(progress: Float)
    fun setClickListener(clickListener: View.OnClickListener)
    /**
     * Kotlin applies this default at the call site, so callers may omit delayMillis; overrides
     * take the default from here and cannot declare another.
     */
    fun setCurrentPosition(index: Int, smooth: Boolean, delayMillis: Long = 0L)
    fun setCurrentPositionFullProgress(index: Int, smooth: Boolean)
    fun setImageGestureListener(imageGestureListener: ImageGestureListener)
    fun setLongClickListener(longClickListener: View.OnLongClickListener)
    fun setOnSwipeListener(swipeOutListener: SwipeOutListener)
    fun setRefreshInFirstPosition(refreshInFirstPosition: Boolean)
    fun setSlidesPhotosConfig(config: SlidesPhotosConfig)
    fun setSlidesProgressCallback(callback: SlidesProgressCallback)
    fun setTouchInterceptor(touchInterceptor: TouchInterceptor)
    /**
     * The same rule applies here: a call without an argument passes fromStart = false.
     */
    fun startLoop(fromStart: Boolean = false)
    fun stopLoop()
}
