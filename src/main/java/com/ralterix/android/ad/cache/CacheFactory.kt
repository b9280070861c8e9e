/*
 * Holds two process-wide stores, each created on first access. One wraps MMKV's default instance,
 * so MMKV must already be initialized when localCache is first read.
 */
package com.ralterix.android.ad.cache

import androidx.annotation.RestrictTo
import cachestore.MemoryCache
import cachestore.MmkvCache
import com.tencent.mmkv.MMKV

@RestrictTo(RestrictTo.Scope.LIBRARY)
object CacheFactory {

    val localCache by lazy { MmkvCache(MMKV.defaultMMKV()) }
    val memoryCache by lazy { MemoryCache() }
}
