package com.jallenia.videoduoduo.util

/**
 * Times of this process used for the usage-time rules: appStartTime is when the app started,
 * startTime when the current foreground stretch began (0 while not timing). Earlier stretches are
 * summed under "total_use_time".
 */
object AppUseTimer {
    var appStartTime = 0L
    var startTime = 0L

    /**
     * How long the app must have been used before the first withdrawal: 15 minutes.
     */
    fun getAppRequiredDuration(): Long = 15 * 60 * 1000L
}
