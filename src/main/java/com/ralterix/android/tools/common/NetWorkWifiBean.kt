package com.ralterix.android.tools.common

/**
 * Plain mutable holder. ip and netmask are kept as unparsed strings.
 */
data class NetWorkWifiBean(
    //IP地址
    var ip: String,
    //WIFI信号强度
    var intensity: Int,
    //WIFI连接速度
    var linkSpeed: Int,
    //WIFI子网掩码
    var netmask: String,
)
