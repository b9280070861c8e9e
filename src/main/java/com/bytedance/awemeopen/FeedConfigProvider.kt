package com.bytedance.awemeopen

/**
 * Gives the host's feed page configuration; AosConfigService may have none. The profile feed takes
 * its header and footer, the photo holder its locked series and part (while a series is locked,
 * a double tap shows no digg effect).
 */
interface FeedConfigProvider {
    val headerProvider: Any?
        get() = null

    val footerProvider: Any?
        get() = null

    fun getLockedSeries(): Any? = null

    fun getLockedPart(): Any? = null
}
