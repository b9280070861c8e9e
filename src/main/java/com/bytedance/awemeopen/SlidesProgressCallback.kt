package com.bytedance.awemeopen

/**
 * Told of the slides loop by the pager presenter; the answers let it go on, advance and restart
 * (all by default).
 */
interface SlidesProgressCallback {
    fun onPageScrolled(page: Int, offset: Float, offsetPixels: Float, duration: Long, instant: Boolean)

    fun onPageSelected(page: Int)

    fun canScrollUp(): Boolean

    fun canScrollDown(): Boolean

    fun isEnabled(): Boolean

    fun canContinue(): Boolean = true

    fun canAdvance(): Boolean = true

    fun canRestart(): Boolean = true

    fun onSlideChanged(position: Int) {}

    fun onProgress(position: Int, ratio: Float, progress: Float, duration: Long, stoppedByDrag: Boolean) {}
}
