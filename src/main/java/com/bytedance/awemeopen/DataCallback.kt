package com.bytedance.awemeopen

/**
 * Result of loading one page of a list: its items and whether more pages follow, or the failure.
 */
interface DataCallback<T> {
    fun onSuccess(data: List<T>, hasMore: Boolean)

    fun onFail(e: Exception?)
}
