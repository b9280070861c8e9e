package com.ralterix.android.ad.core

import android.app.Activity

/**
 * Listener of a local splash ad shown on [activity]: the show and the close (count-down over,
 * skipped or clicked) go to the splash screen's own callbacks, on its UI thread.
 */
class BasePresenter2(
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
