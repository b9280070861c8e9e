package com.bytedance.awemeopen

/**
 * A preload request: its id (the aweme id), its priority in the queue (higher first), how often it
 * failed, and the next request in the queue's linked order.
 */
interface PreloadData<T> {
    var next: T?

    fun id(): String

    fun getPriority(): Int

    fun getRetryTimes(): Int
}
