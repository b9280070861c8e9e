package com.bytedance.awemeopen

/**
 * Stops a slides pager from scrolling past its first or last page.
 */
interface SlidesPhotosViewPagerInterceptor {
    fun interceptFirstPage(): Boolean

    fun interceptLastPage(): Boolean
}
