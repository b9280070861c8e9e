package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * A page of items: the items, the cursor of the next page and whether there is one; or a failure.
 */
interface PageCallback {
    fun onLoaded(data: List<Aweme>, cursor: Long, hasMore: Boolean)

    fun onFail(e: Exception?)
}
