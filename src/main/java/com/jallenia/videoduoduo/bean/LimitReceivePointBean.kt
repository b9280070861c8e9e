/*
 * Pairs a ReceiveGoldData with a nextReceive flag; only the flag can be reassigned.
 */
package com.jallenia.videoduoduo.bean

data class LimitReceivePointBean(
    var nextReceive: Boolean,
    val pointInfo: ReceiveGoldData
)
