/*
 * Each property builds a fresh Calendar in the default time zone on every access, so its value
 * follows the current clock.
 */
package com.ralterix.android.tools.common

import java.util.Calendar

/**
 * Today's date parts.
 */
object DateUtil {
    val currentYear: Int
        get() = Calendar.getInstance().get(Calendar.YEAR)

    /** 1-12. */
    val currentMonth: Int
        get() = Calendar.getInstance().get(Calendar.MONTH) + 1

    val currentDay: Int
        get() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

}
