package com.ralterix.android.tools.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date labels of the weather screens: days counted from today, and the hour labels of a day.
 */
object TimeUtil {
    private val weekNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    private fun dayFromToday(delay: Int): Calendar =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, delay) }

    /** "yyyy-M-d" (zero padding optional) to a date at midnight. */
    fun dateStringToDate(date: String): Date =
        SimpleDateFormat("yyyy-M-d", Locale.getDefault()).parse(date)!!

    /** Today as "yyyy-MM-dd". */
    fun getCurrDayString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** The date delay days from today as "MM/dd". */
    fun getDelayDay(delay: Int): String =
        SimpleDateFormat("MM/dd", Locale.getDefault()).format(dayFromToday(delay).time)

    /** "昨天", "今天", "明天" for -1, 0, 1, otherwise the weekday of the day delay days from today. */
    fun getDelayWeek(delay: Int): String = when (delay) {
        -1 -> "昨天"
        0 -> "今天"
        1 -> "明天"
        else -> weekNames[dayFromToday(delay).get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** The 24 hours of a day, "00:00" to "23:00". */
    fun getTimeStrings(): List<String> = (0 until 24).map { String.format("%02d:00", it) }

    /** The next 24 hours from now, the first labelled "现在". */
    fun getFutureTimeStrings(): List<String> {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return (0 until 24).map { if (it == 0) "现在" else String.format("%02d:00", (hour + it) % 24) }
    }
}
