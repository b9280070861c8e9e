/*
 * Sets two cooldown lengths from last-receive times stored in MMKV. A time from today keeps 10*60.
 * An older or never-written time shortens the cooldown and drops that slot's stored cooldown key.
 * The third time only drives that removal. Until refreshCoolDown runs, both fields keep their
 * start value of 600.
 */
package com.jallenia.videoduoduo.util

import com.jallenia.videoduoduo.util.DateUtil2.TimeUtils

object CoolDownUtil {

    var coolDownTimeA: Long = 10*60

    var coolDownTimeB: Long = 10*60

    fun refreshCoolDown(){
        val lastTime = MMKVUtil.get("float_package_last_receive_time_a", 0L) as Long
        val lastTimeB = MMKVUtil.get("float_package_last_receive_time_b", 0L) as Long
        val lastTimeC = MMKVUtil.get("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c", 0L) as Long


        if (TimeUtils.isToday(lastTime)) {
            coolDownTimeA = 10 * 60
        } else {
            coolDownTimeA =  2 * 60
            // 0 is the default for a time never written, so nothing is removed then. A time from
            // yesterday gives 120 and removes the a key.
            if (lastTime != 0L) {
                MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
            }
        }

        if (TimeUtils.isToday(lastTimeB)) {
            coolDownTimeB = 10 * 60
        } else {
            coolDownTimeB = 5 * 60
            if (lastTimeB != 0L) {
                MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
            }
        }

        if (!TimeUtils.isToday(lastTimeC)) {
            if (lastTimeC != 0L) {
                MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
            }
        }
    }
}
