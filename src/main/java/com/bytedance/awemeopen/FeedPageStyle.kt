package com.bytedance.awemeopen

/** The host's style of the recommend feed's bars, copied into FeedPageConfig2. */
interface FeedPageStyle {
    fun getTopBarConfig(): Any?

    fun getBottomBarConfig(): Any?
}
