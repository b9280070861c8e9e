package com.bytedance.awemeopen.servicesapi.thread

import com.bytedance.awemeopen.BaseService

/**
 * The SDK's threads: a runs on the main thread (now or after a delay), b on the IO pool, c removes
 * a pending main-thread task, d runs on the single logic thread.
 */
interface AoThreadService : BaseService {
    fun a(r: Runnable)

    fun a(r: Runnable, delayMs: Long)

    fun b(r: Runnable)

    fun c(r: Runnable)

    fun d(r: Runnable)
}
