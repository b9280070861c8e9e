package com.bytedance.awemeopen

/**
 * One check of the preload chain: says whether a request is stopped, and why.
 */
interface PreloadChecker<T> {
    fun filter(data: T): InterceptResult
}
