package com.bytedance.awemeopen

/**
 * Swipes past the last page (at end) or before the first (at start) of a slides pager.
 */
interface SwipeOutListener {
    fun canSwipeOutAtEnd(): Boolean

    fun onSwipeOutAtEnd()

    fun canSwipeOutAtStart(): Boolean

    fun onSwipeOutAtStart()
}
