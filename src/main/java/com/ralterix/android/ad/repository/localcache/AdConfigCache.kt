package com.ralterix.android.ad.repository.localcache

import com.ralterix.android.ad.cache.CacheFactory
import com.ralterix.android.ad.cache.boolCache
import com.ralterix.android.ad.cache.stringCache

/**
 * Ad configuration that the ad server gave, kept on the device.
 */
object AdConfigCache {
    /**
     * The business id the ad server assigned to this device ("" until it answered).
     */
    var businessId by stringCache { CacheFactory.localCache }

    /**
     * Set when the ad server lists this device as black; such a device is shown local ads only.
     */
    var black by boolCache { CacheFactory.localCache }

    fun isBlack(): Boolean = black
}
