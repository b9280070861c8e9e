package com.bytedance.awemeopen

/** Whether the launch config turns on the video cache (on by default). */
class CacheConfig(val isEnabled: Boolean = true)
