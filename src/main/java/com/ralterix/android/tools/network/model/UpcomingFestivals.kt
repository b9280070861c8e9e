package com.ralterix.android.tools.network.model

/**
 * One festival or solar term still to come: its month ("12月"), day of month ("25"), name, full
 * date with weekday, and the days left until it (0 is today).
 */
class UpcomingFestivals(
    val month: String,
    val dayOfMonth: String,
    val festival: String,
    val data: String,
    val differDay: Int
)
