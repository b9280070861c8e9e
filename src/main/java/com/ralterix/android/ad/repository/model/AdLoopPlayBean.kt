package com.ralterix.android.ad.repository.model

/**
 * The server's loop-play plan for the local ads: for each ad position a turn sequence that repeats,
 * 1 for a turn on which a local ad may load and 0 for one on which it is skipped. A position the
 * server leaves out (null or empty) has no limit.
 */
data class AdLoopPlayBean(
    val splash: List<Int>? = null,
    val insert: List<Int>? = null,
    val feed: List<Int>? = null,
    val video: List<Int>? = null
)
