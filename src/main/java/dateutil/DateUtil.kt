package dateutil

import java.util.Calendar

/**
 * Calendars for a given date and time.
 */
object DateUtil {
    /** A calendar at year-month-day hour:minute:second, month 1-12. */
    fun newStartingDate(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day, hour, minute, second)
        return calendar
    }
}
