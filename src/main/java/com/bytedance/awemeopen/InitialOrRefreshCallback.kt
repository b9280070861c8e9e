package com.bytedance.awemeopen

/**
 * Result of the first load or a refresh of a pager list; refreshing tells whether earlier items
 * can still be loaded in front.
 */
interface InitialOrRefreshCallback<T> {
    fun onSuccess(data: List<T>, refreshing: Boolean, hasMore: Boolean)

    fun onFail(exception: Exception?)
}
