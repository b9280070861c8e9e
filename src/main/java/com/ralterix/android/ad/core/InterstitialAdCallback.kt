package com.ralterix.android.ad.core

import android.app.Activity

/**
 * Listener of a network interstitial ad shown over [activity]: passes the show and the end of the
 * ad (closed, not ready or failed) on to the screen's own callbacks, on its UI thread.
 */
class InterstitialAdCallback(
    private val activity: Activity,
    private val onAdShow: () -> Unit,
    private val onAdFinished: () -> Unit
) : RenderCallback {

    override fun onShow(ad: Ad, px: Int, py: Int) {
        activity.runOnUiThread { onAdShow.invoke() }
    }

    override fun onClose(ad: Ad) {
        ad.destroy()
        activity.runOnUiThread { onAdFinished.invoke() }
    }

    override fun onError(code: Int, message: String?) {
        activity.runOnUiThread { onAdFinished.invoke() }
    }
}
