/*
 * Answers connectivity questions from the active network's NetworkInfo, read from a
 * ConnectivityManager fetched lazily from Tools.app. Each public check calls getActiveNetworkInfo
 * afresh, so the answer reflects the moment of the call. A null info, meaning no active network,
 * makes every check return false.
 */
package com.ralterix.android.tools.common

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission

object NetworkUtil {

    /**
     * 判断当前是否已连接网络。
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isConnected(): Boolean {
        val networkInfo = getActiveNetworkInfo()
        // Requires an established connection, not just an active network entry.
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * 获取活动的网络信息。
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun getActiveNetworkInfo(): NetworkInfo? {
        return connectivityManager.activeNetworkInfo
    }

    /**
     * 判断是否移动数据。
     *
     * @return `true`: 是<br></br>`false`: 否
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isMobileData(): Boolean {
        val info: NetworkInfo? = getActiveNetworkInfo()
        // Checks isAvailable rather than isConnected, so an available mobile network that is still
        // connecting counts as true.
        return info != null && info.isAvailable && info.type == ConnectivityManager.TYPE_MOBILE
    }

    /**
     * 判断网络是否是wifi。
     *
     * @return `true`: 是<br></br>`false`: 否
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isWifiData(): Boolean {
        val info: NetworkInfo? = getActiveNetworkInfo()
        // Same availability rule as isMobileData, matched against the Wi-Fi type instead.
        return info != null && info.isAvailable && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Declared after its users but lazy, so it is created at the first check rather than in
     * declaration order.
     */
    private val connectivityManager: ConnectivityManager by lazy {
        Tools.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
