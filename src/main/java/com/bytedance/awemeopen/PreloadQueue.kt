package com.bytedance.awemeopen

/**
 * The queue between the preload chain and the consumer thread, keyed by request id.
 */
interface PreloadQueue<T> {
    fun contains(key: String): Boolean

    fun putAll(value: List<T>)

    fun takeBatch(expectCount: Int): List<T>?
}
