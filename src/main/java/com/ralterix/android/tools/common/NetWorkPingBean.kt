package com.ralterix.android.tools.common

/**
 * Plain mutable holder. Nothing ties lossRate to tx and rx.
 */
data class NetWorkPingBean(
    //丢包率
    var lossRate: Float,
    //发送包
    var tx: Int,
    //接收包
    var rx: Int,
    //网络延迟
    var netDelay: Long,
)
