package com.bytedance.awemeopen

import java.util.concurrent.ConcurrentHashMap

/**
 * The URL preload chose for each play id, which play then uses.
 */
object VideoUrlCache {
    val cache = ConcurrentHashMap<String, VideoUrlInfo>()
}
