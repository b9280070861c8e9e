package com.ralterix.android.ad.repository.localcache

import android.provider.Settings
import com.ralterix.android.ad.cache.CacheFactory
import com.ralterix.android.ad.cache.boolCache
import com.ralterix.android.ad.cache.longCache
import com.ralterix.android.ad.cache.stringCache
import com.ralterix.android.ad.core.AdSdk

/**
 * Ad-layer values kept on the device across launches.
 */
object AdLocalCache {
    /**
     * Set once the user has accepted the privacy agreement.
     */
    var isPrivacyAgree by boolCache { CacheFactory.localCache }

    /**
     * The device's OAID, "" until one is stored.
     */
    var oaid by stringCache { CacheFactory.localCache }

    private var storedAndroidId by stringCache { CacheFactory.localCache }

    private var storedDeviceStartTime by longCache { CacheFactory.localCache }

    /**
     * The device's Android id, read from the system once the privacy agreement is accepted and
     * kept from then on; "" before that.
     */
    val androidId: String
        get() {
            var id = storedAndroidId
            if (id.isEmpty() && isPrivacyAgree) {
                id = Settings.Secure.getString(AdSdk.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
                storedAndroidId = id
            }
            return id
        }

    /**
     * When the app first started on this device (ms), stored on the first read.
     */
    fun getDeviceStartTime(): Long {
        var time = storedDeviceStartTime
        if (time == 0L) {
            time = System.currentTimeMillis()
            storedDeviceStartTime = time
        }
        return time
    }
}
