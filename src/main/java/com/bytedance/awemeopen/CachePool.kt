/*
 * Keeps cache entries in two maps under the same keys, guarded by one shared lock. The unbounded
 * hash map drives size checks and expiry scans. The access-ordered map serves get and supplies the
 * least recently accessed key for eviction. No method here inserts entries: they go straight into
 * the public maps, and get only finds keys present in accessOrderCache. get and remove take the
 * lock, but evict does not take it itself.
 */
package com.bytedance.awemeopen

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class CachePool {
    private val maxSize = 100

    /**
     * 降低比例，0.2即20%
     */
    private val evictRatio = 0.2f

    /**
     * 普通的Cache Map，没有size限制
     */
    val normalCache = HashMap<String, CacheModel<Any>>()

    /**
     * 按访问顺序排列的Cache Map
     */
    val accessOrderCache: LinkedHashMap<String, CacheModel<Any>> =
        LinkedHashMap(16, 0.75f, true)

    /**
     * 控制并发访问
     */
    val lock = ReentrantLock()

    /**
     * 获取对象
     */
    open operator fun get(key: String): CacheModel<Any>? {
        // A read through an access-ordered LinkedHashMap moves the key to the most-recent end, so
        // an entry that is read is among the last to be removed in evict step 2.
        lock.withLock {
            return accessOrderCache[key]
        }
    }

    /**
     * 删除对象
     */
    open fun remove(key: String): CacheModel<Any>? {
        lock.withLock {
            normalCache.remove(key)
            return accessOrderCache.remove(key)
        }
    }

    /**
     * 超过最大限制时清理缓存
     */
    fun evict() {
        // Does nothing until the unbounded map holds more than 100 entries. For example, 130
        // entries with 5 expired drop to 125 in step 1, and then to 105 in step 2.
        if (normalCache.size > maxSize) {
            AoViewUtils.logPreloadInfo("<<<<<shrink>>>>>CachePool超过最大${maxSize} 限制，先尝试删除过期视频")
            // step1: 先把过期的数据删除
            normalCache.keys.toList().forEach { key ->
                val cache = normalCache[key]
                if (cache == null || !cache.isValid()) {
                    normalCache.remove(key)
                    accessOrderCache.remove(key)
                }
            }

            if (normalCache.size > maxSize) {
                AoViewUtils.logPreloadInfo("<<<<<shrink>>>>>还是超过最大限制${maxSize}，需要删除CachePool 20%的数据")
                // step2: 删除过期数据后仍超过限制，按访问顺序删除 maxSize * evictRatio 条数据
                var removeCount = maxSize * evictRatio
                while (removeCount > 0) {
                    val targetKey = accessOrderCache.keys.first()
                    normalCache.remove(targetKey)
                    accessOrderCache.remove(targetKey)
                    removeCount--
                }

                AoViewUtils.logPreloadInfo("<<<<<shrink>>>>>当前CachePool的大小 ${accessOrderCache.size}")
            }
        }
    }
}
