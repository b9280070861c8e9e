package com.ralterix.android.ad.core

/**
 * Events of an ad being shown. Each listener overrides the events it acts on.
 */
interface RenderCallback {
    /**
     * The ad is on screen; px and py give the size it was shown at (0 when not measured).
     */
    fun onShow(ad: Ad, px: Int, py: Int) {}

    fun onClick(ad: Ad) {}

    /**
     * The user earned the reward of a reward ad.
     */
    fun onReward(ad: Ad) {}

    fun onClose(ad: Ad) {}

    /**
     * The ad could not be shown.
     */
    fun onError(code: Int, message: String?) {}

    /**
     * The ad was rendered and is on screen; the same event as [onShow], under the name the
     * renderers of network and local interstitial ads use.
     */
    fun onRenderSuccess(ad: Ad, px: Int, py: Int) = onShow(ad, px, py)

    fun onAdClick(ad: Ad) = onClick(ad)

    /**
     * The user tapped a local feed ad; the same event as [onClick].
     */
    fun onRenderExpressAd(ad: Ad) = onClick(ad)

    /**
     * The user closed or disliked a feed ad.
     */
    fun onAdClosed(ad: Ad) = onClose(ad)

    /**
     * An interstitial ad is over: closed, or never shown because it was not ready.
     */
    fun onAdFinished(ad: Ad) = onClose(ad)

    fun onRenderFail(code: Int, message: String?) = onError(code, message)
}
