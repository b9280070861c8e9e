/*
 * Carries a mutable total of seconds as a Long, with data-class equality and copy.
 */
package com.jallenia.videoduoduo.bean

data class TimeEvent(var totalSeconds: Long)
