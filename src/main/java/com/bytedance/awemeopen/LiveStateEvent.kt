package com.bytedance.awemeopen

/**
 * Whether the author of the current feed item is live now; the avatar shows its live ring then.
 */
data class LiveStateEvent(val isLive: Boolean)
