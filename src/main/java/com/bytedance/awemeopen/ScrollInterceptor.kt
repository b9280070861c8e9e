package com.bytedance.awemeopen

/**
 * Lets the owner of a slides pager take a left slide on the last page and touches while it
 * settles.
 */
interface ScrollInterceptor {
    fun interceptLastSlideLeft(): Boolean

    fun interceptWhileSettling(): Boolean

    fun onLeftScrollInterceptEnd()
}
