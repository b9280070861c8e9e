/*
 * Pairs a cached value with the time it was fetched; isValid subtracts fetchTime from
 * SystemClock.elapsedRealtime, so fetchTime must come from that same clock.
 */
package com.bytedance.awemeopen

import android.os.SystemClock

data class CacheModel<out T>(val data: T, val fetchTime: Long) {
    // fetchTime 与当前时间之差不超过一小时
    fun isValid(): Boolean = (SystemClock.elapsedRealtime() - fetchTime) <= 60 * 60 * 1000

    override fun toString(): String = "AosCacheModel(data=$data, fetchTime=$fetchTime)"
}
