package com.ralterix.android.tools.common

import android.content.Context
import android.net.wifi.WifiManager

object WifiUtils {

    /**
     * The connected Wi-Fi's IP address, signal strength (RSSI, dBm), link speed (Mbps) and netmask,
     * or null while Wi-Fi is off or not connected.
     */
    @Suppress("DEPRECATION")
    fun getIPAddress(context: Context): NetWorkWifiBean? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) return null
        val info = wifiManager.connectionInfo ?: return null
        if (info.networkId == -1) return null
        val dhcp = wifiManager.dhcpInfo
        return NetWorkWifiBean(
            intToIp(info.ipAddress),
            info.rssi,
            info.linkSpeed,
            intToIp(dhcp?.netmask ?: 0)
        )
    }

    /** An address as WifiManager gives it (little-endian int) in dotted form. */
    private fun intToIp(ip: Int): String =
        "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
}
