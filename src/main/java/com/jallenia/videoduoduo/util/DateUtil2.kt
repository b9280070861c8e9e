package com.jallenia.videoduoduo.util

import java.text.SimpleDateFormat
import java.util.Calendar

class DateUtil2 {


    companion object {
        const val ZERO = 0

        private val tl = ThreadLocal<Any?>()

        /** The current time in milliseconds, read by the base screens when they are made. */
        val timeOffset: Long
            get() = System.currentTimeMillis()

        /** Same as TimeUtils.isToday, for the callers that name it on DateUtil2. */
        fun isToday(ms: Long): Boolean = TimeUtils.isToday(ms)

        /** Same as TimeUtils.formatDuration, for the callers that name it on DateUtil2. */
        fun formatDuration(sec: Long): String = TimeUtils.formatDuration(sec)
    }


    object TimeUtils {
        /**
         * 时间转化成 分：秒 的格式
         */
        fun formatDuration(sec: Long): String {
            // Whole hours are counted in the minutes, so the minutes field can exceed 59. For
            // example, 3725 s gives "62:05".
            val minutes = sec / 60
            return String.format(
                "%1$,02d:%2$,02d", *arrayOf<Any>(
                    minutes,
                    sec - minutes * 60
                )
            )
        }

        /**
         * 获取当前日期，格式为 yyyy-MM-dd
         */
        fun todayDate(): String {
            // A new SimpleDateFormat is created per call because instances are not thread-safe.
            // Uses the default locale and time zone.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            return simpleDateFormat.format(Calendar.getInstance().time)
        }

        /**
         * 判断一个时间是否是当天的时间
         *
         * @param ms 要判断的时间戳（毫秒）
         */
        fun isToday(ms: Long): Boolean {
            val end: Long = Calendar.getInstance().run {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.MILLISECOND, 0)
                getTimeInMillis()
            }
            // Half-open range: today's midnight is included and the next midnight is excluded. A
            // stored 0 is never today.
            return ms in end..<end + 24 * 60 * 60 * 1000
        }
    }


}
