package com.bytedance.awemeopen

/**
 * The one cache of preloaded awemes: the consumer thread fills it, the preload checker skips ids
 * already in it, and the recommend feed's first page reads its entry aweme from it.
 */
object AwemeCacheHolder : CachePool()
