package datetools

import java.util.Date

/** A day the user picked in a calendar. */
class DateInfo(val date: Date)
