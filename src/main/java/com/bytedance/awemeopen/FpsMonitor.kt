package com.bytedance.awemeopen

/**
 * Measures frame rate while a list scrolls: started when scrolling begins, stopped when it ends,
 * with marks in between.
 */
interface FpsMonitor {
    fun setScene(scene: String)

    fun start()

    fun mark(tag: String)

    fun stop()
}
