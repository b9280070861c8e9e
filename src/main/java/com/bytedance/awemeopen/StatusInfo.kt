package com.bytedance.awemeopen

/**
 * How a completed play went, as the engine-side player reports it.
 */
class StatusInfo {
    var playCount: Int = 0
    var playbackUsedSR: Boolean = false
}
