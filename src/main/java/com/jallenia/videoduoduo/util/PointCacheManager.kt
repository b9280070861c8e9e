package com.jallenia.videoduoduo.util

/**
 * Cached times around the point (gold) screens, kept in MMKV.
 */
object PointCacheManager {

    private const val KEY_LAST_SHOW_AD_TIME = "last_show_ad_time"

    /** Records now as the time an ad was last shown. */
    fun setLastShowAdTime() {
        MMKVUtil.put(KEY_LAST_SHOW_AD_TIME, System.currentTimeMillis())
    }
}
