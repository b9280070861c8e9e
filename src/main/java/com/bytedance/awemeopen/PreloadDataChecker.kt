/*
 * Decides whether a preload is intercepted because a valid entry with the same id is already
 * cached. normalCache is read under the pool's lock. Invalid or null entries are removed, so the
 * preload then goes ahead.
 */
package com.bytedance.awemeopen

class PreloadDataChecker<T : PreloadData<T>>(
    private val preloadDataCachePool: CachePool
) : PreloadChecker<T> {
    override fun filter(data: T): InterceptResult {
        val key = data.id()
        // The containsKey check and the lookup take the lock separately, so the entry can change
        // between them. A null lookup result is treated as a miss.
        val containsKey = try {
            preloadDataCachePool.lock.lock()
            preloadDataCachePool.normalCache.containsKey(key)
        } finally {
            preloadDataCachePool.lock.unlock()
        }

        if (containsKey) {
            val cacheKey = data.id()
            val cache = try {
                preloadDataCachePool.lock.lock()
                preloadDataCachePool.normalCache[cacheKey]
            } finally {
                preloadDataCachePool.lock.unlock()
            }
            // true means intercept, because the cached entry is present and valid. false with an
            // empty message lets the preload proceed.
            return if (cache != null) {
                if (cache.isValid()) {
                    preloadDataCachePool[data.id()]
                    InterceptResult(true, "data already in PreloadDataCachePool and validate")
                } else {
                    // An invalid cached entry is removed before the preload is allowed.
                    preloadDataCachePool.remove(data.id())
                    InterceptResult(false, "")
                }
            } else {
                preloadDataCachePool.remove(data.id())
                InterceptResult(false, "")
            }
        }
        return InterceptResult(false, "")
    }
}
