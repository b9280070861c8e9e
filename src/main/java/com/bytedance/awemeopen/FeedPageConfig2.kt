package com.bytedance.awemeopen

/**
 * The feed page's own config, filled by the recommend and profile feed fragments and the holders,
 * handed to the item presenters (FeedGroupParameters.feedPageConfig) and to the feed's groups.
 */
class FeedPageConfig2 : BaseReady {
    var topBarConfig: Any? = null
    var bottomBarConfig: Any? = null
    var showBottomBar = true
    var hideBottomBar = false
    var headerProvider: Any? = null
    var footerProvider: Any? = null
    var enablePageTitle = true
    var fullScreen = true

    /** The host's own double-tap handling; while set, the holder shows no like animation. */
    var doubleTapCallback: (() -> Unit)? = null

    private var lockedSeries: Any? = null
    private var lockedPart: Any? = null

    fun setLockedSeries(series: Any?) {
        lockedSeries = series
    }

    fun setLockedPart(part: Any?) {
        lockedPart = part
    }
}
