package com.bytedance.awemeopen

/** Posted on LiveDataBus when a collection feed closes: how far its entry video played. */
data class PlayPositionEvent(val aid: String, val position: Long)
