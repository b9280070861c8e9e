package com.bytedance.awemeopen

/**
 * Hears whether the player's licence loaded.
 */
interface LoadListener {
    fun onLoadSuccess()

    fun onLoadError(e: Throwable)
}
