package com.ralterix.android.ad.core

import android.app.Activity

/**
 * Listener of a network splash ad shown on [activity]: the show and the close (skipped, timed
 * out or clicked through) go to the splash screen's own callbacks, on its UI thread.
 */
class CloseClickListener(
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
