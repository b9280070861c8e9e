package com.ralterix.android.ad.repository.localcache

import com.ralterix.android.ad.cache.CacheFactory
import com.ralterix.android.ad.cache.boolCache

/**
 * Ad-layer values kept on the device across launches.
 */
object AdLocalCache {
    /**
     * Set once the user has accepted the privacy agreement.
     */
    var isPrivacyAgree by boolCache { CacheFactory.localCache }
}
