package com.bytedance.awemeopen

/**
 * Result of loading the items in front of a pager list.
 */
interface ForwardLoadCallback<T> {
    fun onSuccess(data: List<T>, hasForward: Boolean)

    fun onFail(exception: Exception?)
}
