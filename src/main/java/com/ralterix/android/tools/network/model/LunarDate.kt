package com.ralterix.android.tools.network.model

/**
 * A day of the Chinese calendar: year, month (1-12, isLeap for a leap month) and day, with the
 * month and day names as written ("腊月", "初八").
 */
class LunarDate {
    var year = 0
    var month = 0
    var day = 0
    var isLeap = false
    var monthName = ""
    var dayName = ""
}
