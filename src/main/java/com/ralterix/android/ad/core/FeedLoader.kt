package com.ralterix.android.ad.core

/**
 * Listener of a local interstitial ad, which shows on its own screen: passes the show and the end
 * of the ad on to the caller's callbacks.
 */
class FeedLoader(
    private val onAdShow: () -> Unit,
    private val onAdFinished: () -> Unit
) : RenderCallback {

    override fun onShow(ad: Ad, px: Int, py: Int) {
        onAdShow.invoke()
    }

    override fun onClose(ad: Ad) {
        ad.destroy()
        onAdFinished.invoke()
    }

    override fun onError(code: Int, message: String?) {
        onAdFinished.invoke()
    }
}
