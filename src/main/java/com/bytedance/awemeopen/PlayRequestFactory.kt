package com.bytedance.awemeopen

/**
 * A service that keeps state for the feed it serves; AoServiceManager.clear lets it drop that state.
 */
interface PlayRequestFactory {
    fun onRecycle()
}
