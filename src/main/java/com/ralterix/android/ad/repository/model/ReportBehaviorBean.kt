package com.ralterix.android.ad.repository.model

/**
 * The server's answer to a key-behaviour report: the action it counted and how many times this
 * device has reported it so far.
 */
data class ReportBehaviorBean(
    val actionType: String? = null,
    val count: Int = 0
)
