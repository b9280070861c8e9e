package calendar

import java.util.Calendar
import java.util.Date

/**
 * One day of the Gregorian calendar (month 1-12), taken from a date in the phone's time zone.
 */
class CalendarDay(date: Date) {
    val year: Int
    val month: Int
    val day: Int

    init {
        val calendar = Calendar.getInstance()
        calendar.time = date
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }
}
