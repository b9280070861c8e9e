package com.bytedance.awemeopen

/**
 * The music notes that float up beside a playing item's music cover: emitted every interval ms,
 * each floating for duration ms, until stopped.
 */
interface PeriscopeController {
    fun startAnimation(interval: Int, duration: Int)

    fun stop()
}
