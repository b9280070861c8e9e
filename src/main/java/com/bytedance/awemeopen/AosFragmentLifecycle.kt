package com.bytedance.awemeopen

/**
 * What a feed pager page does when its list is pulled past the last item (LoadMoreFrameLayout
 * calls it once the load-more footer has settled).
 */
interface AosFragmentLifecycle {
    fun onLoadMore()
}
