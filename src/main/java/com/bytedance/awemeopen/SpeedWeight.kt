/*
 * Pairs a network speed with a weight; compareTo uses speed only, so equal speeds with different
 * weights compare as 0.
 */
package com.bytedance.awemeopen

internal class SpeedWeight(val netSpeedBpd: Double, val weight: Long) :
    Comparable<SpeedWeight> {
    override fun compareTo(other: SpeedWeight): Int {
        return when {
            netSpeedBpd == other.netSpeedBpd -> 0
            netSpeedBpd < other.netSpeedBpd -> -1
            else -> 1
        }
    }

    override fun toString(): String {
        return "netSpeedBpd = $netSpeedBpd, weight$weight"
    }
}
