/*
 * Tracks connectivity as a boolean state flow driven by network callbacks. It starts false, so
 * isAvailable reads false until onAvailable is called.
 */
package com.ralterix.android.ad.utils

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow

object NetworkStateMonitor : ConnectivityManager.NetworkCallback() {
    private val networkAvailable = MutableStateFlow(false)

    val isAvailable: Boolean
        get() = networkAvailable.value

    override fun onAvailable(network: Network) {
        networkAvailable.value = true
        Logger.info("CJAdSdk.AdHttp", "network onAvailable")
    }

    override fun onLost(network: Network) {
        networkAvailable.value = false
        Logger.info("CJAdSdk.AdHttp", "network onLost")
    }
}
