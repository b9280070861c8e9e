package com.ralterix.android.ad.repository.localcache

import com.ralterix.android.ad.cache.CacheFactory
import com.ralterix.android.ad.cache.boolCache
import com.ralterix.android.ad.cache.observableStringCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Ad configuration that the ad server gave, kept on the device.
 */
object AdConfigCache {
    private val businessIdState: MutableStateFlow<String> by lazy { MutableStateFlow(businessId) }

    /**
     * The business id as it changes; it starts with the stored one.
     */
    val businessIdFlow: StateFlow<String>
        get() = businessIdState

    /**
     * The business id the ad server assigned to this device ("" until it answered).
     */
    var businessId: String by observableStringCache("", { businessIdState.value = it }) { CacheFactory.localCache }

    /**
     * Set when the ad server lists this device as black; such a device is shown local ads only.
     */
    var black by boolCache { CacheFactory.localCache }

    fun isBlack(): Boolean = black

    /**
     * Set when the ad server marks this package's channel as a compliant one.
     */
    var compliant by boolCache { CacheFactory.localCache }

    fun isCompliant(): Boolean = compliant

    /**
     * On a compliant channel: whether the ad SDK (and with it the content SDK) may start.
     */
    var compliantAdInit by boolCache { CacheFactory.localCache }

    /**
     * Whether the withdraw entry leads straight to the withdraw tasks.
     */
    var onlyWithdrawEnabled by boolCache { CacheFactory.localCache }

    fun getOnlyWithdraw(): Boolean = onlyWithdrawEnabled
}
