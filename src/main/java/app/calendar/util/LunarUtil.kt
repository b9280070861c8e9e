package app.calendar.util

import android.icu.util.ChineseCalendar
import com.necer.entity.CalendarDate
import com.necer.entity.Lunar
import org.joda.time.LocalDate

/**
 * A Gregorian day with its Chinese-calendar date (through the system's Chinese calendar), its
 * solar and lunar holidays and its solar term.
 */
object LunarUtil {
    private val monthNames = arrayOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")
    private val dayTens = arrayOf("初", "十", "廿", "三")
    private val dayUnits = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    private val solarHolidays = mapOf(
        "1-1" to "元旦", "2-14" to "情人节", "3-8" to "妇女节", "3-12" to "植树节", "5-1" to "劳动节",
        "5-4" to "青年节", "6-1" to "儿童节", "7-1" to "建党节", "8-1" to "建军节", "9-10" to "教师节",
        "10-1" to "国庆节", "12-25" to "圣诞节"
    )
    private val lunarHolidays = mapOf(
        "1-1" to "春节", "1-15" to "元宵节", "5-5" to "端午节", "7-7" to "七夕", "8-15" to "中秋节",
        "9-9" to "重阳节", "12-8" to "腊八节"
    )

    /** The 24 solar terms from 小寒, with the 21st-century constant C of day = [Y*D+C]-L. */
    private val solarTerms = arrayOf(
        "小寒" to 5.4055, "大寒" to 20.12, "立春" to 3.87, "雨水" to 18.73, "惊蛰" to 5.63, "春分" to 20.646,
        "清明" to 4.81, "谷雨" to 20.1, "立夏" to 5.52, "小满" to 21.04, "芒种" to 5.678, "夏至" to 21.37,
        "小暑" to 7.108, "大暑" to 22.83, "立秋" to 7.5, "处暑" to 23.13, "白露" to 7.646, "秋分" to 23.042,
        "寒露" to 8.318, "霜降" to 23.438, "立冬" to 7.438, "小雪" to 22.36, "大雪" to 7.18, "冬至" to 21.94
    )

    fun getCalendarDate(date: LocalDate): CalendarDate {
        val chinese = ChineseCalendar()
        chinese.timeInMillis = date.toDate().time
        val lunar = Lunar()
        lunar.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637
        val month = chinese.get(ChineseCalendar.MONTH) + 1
        val leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        lunar.lunarMonth = if (leap) -month else month
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH)
        lunar.lunarOnDrawStr = if (lunar.lunarDay == 1) (if (leap) "闰" else "") + monthNames[month - 1] else dayName(lunar.lunarDay)

        val calendarDate = CalendarDate()
        calendarDate.lunar = lunar
        calendarDate.solarHoliday = solarHolidays["${date.monthOfYear}-${date.dayOfMonth}"] ?: ""
        calendarDate.lunarHoliday = when {
            leap -> ""
            // 除夕: the day before the first day of the first month.
            month == 12 && chinese.apply { add(ChineseCalendar.DAY_OF_MONTH, 1) }.get(ChineseCalendar.MONTH) == 0 -> "除夕"
            else -> lunarHolidays["$month-${lunar.lunarDay}"] ?: ""
        }
        val index = (date.monthOfYear - 1) * 2 + if (date.dayOfMonth < 15) 0 else 1
        calendarDate.solarTerm = if (solarTermDay(date.year, index) == date.dayOfMonth) solarTerms[index].first else ""
        return calendarDate
    }

    /** The day of the month of [year]'s solar term [index] (0 is 小寒), valid for 2001-2099. */
    private fun solarTermDay(year: Int, index: Int): Int {
        val y = year % 100
        // The terms of January and February count the leap days up to the year before.
        val leap = if (index < 4) (y - 1) / 4 else y / 4
        return Math.floor(y * 0.2422 + solarTerms[index].second).toInt() - leap
    }

    /** 1 "初一", 10 "初十", 20 "二十", 30 "三十", 21 "廿一". */
    private fun dayName(day: Int): String = when (day) {
        10 -> "初十"
        20 -> "二十"
        30 -> "三十"
        else -> dayTens[day / 10] + dayUnits[day % 10 - 1]
    }
}
