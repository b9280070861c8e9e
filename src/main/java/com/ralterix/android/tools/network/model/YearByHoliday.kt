package com.ralterix.android.tools.network.model

/**
 * The public holidays of one year. Each holiday starts on startDay ("yyyy-M-d") and lasts dayCount
 * days; startTime and endTime are the local-midnight milliseconds of its first and last day.
 */
class YearByHoliday {
    var year = 0
    var list: List<Holiday> = ArrayList()

    class Holiday {
        var name = ""
        var startDay = ""
        var dayCount = "1"
        var startTime = 0L
        var endTime = 0L
    }
}
