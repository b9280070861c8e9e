/*
 * Turns a calendar day into a LunarDate. It sets an android.icu ChineseCalendar to the local
 * midnight of that Gregorian day and reads its fields, then builds the written month and day names
 * from the tables.
 */
package com.ralterix.android.tools.weather

import android.icu.util.ChineseCalendar
import calendar.CalendarDay
import com.ralterix.android.tools.network.model.LunarDate
import java.util.GregorianCalendar

/**
 * Gregorian days to Chinese-calendar dates, through the system's Chinese calendar.
 */
object LunarDataUtil {
    private val monthNames = arrayOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")
    private val dayTens = arrayOf("初", "十", "廿", "三")
    private val dayUnits = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    fun lunarToLunarDate(day: CalendarDay): LunarDate {
        val chinese = ChineseCalendar()
        // GregorianCalendar months start at 0, hence day.month - 1.
        chinese.timeInMillis = GregorianCalendar(day.year, day.month - 1, day.day).timeInMillis
        val lunar = LunarDate()
        // The Chinese calendar's extended year counts from 2637 BC.
        lunar.year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637
        // ChineseCalendar MONTH starts at 0, so adding 1 gives 1 for 正月, and lunar.month - 1 then
        // indexes monthNames.
        lunar.month = chinese.get(ChineseCalendar.MONTH) + 1
        lunar.day = chinese.get(ChineseCalendar.DAY_OF_MONTH)
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        lunar.monthName = (if (lunar.isLeap) "闰" else "") + monthNames[lunar.month - 1]
        lunar.dayName = dayName(lunar.day)
        return lunar
    }

    /** 1 "初一", 10 "初十", 20 "二十", 30 "三十", 21 "廿一". */
    private fun dayName(day: Int): String = when (day) {
        // The multiples of ten get their own words because day % 10 - 1 would be -1 for them.
        // Other days combine the two tables: 15 gives dayTens[1] + dayUnits[4], which is 十五, and
        // 23 gives 廿三.
        10 -> "初十"
        20 -> "二十"
        30 -> "三十"
        else -> dayTens[day / 10] + dayUnits[day % 10 - 1]
    }
}
