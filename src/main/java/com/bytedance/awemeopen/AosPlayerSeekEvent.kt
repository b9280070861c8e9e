/*
 * Event data holding an aid and the position to seek to.
 */
package com.bytedance.awemeopen

data class AosPlayerSeekEvent(
        val aid: String,
        val seekTo: Long
)
