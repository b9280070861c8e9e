package com.ralterix.android.ad.core

import android.app.Activity

/**
 * Listener of a network reward ad shown from [activity]: passes show, reward and failure on to
 * the screen's own callbacks, on the screen's UI thread.
 */
class DismissClickListener2(
    private val activity: Activity,
    private val onAdShow: () -> Unit,
    private val onReward: () -> Unit,
    private val onInvalid: (Int) -> Unit
) : RenderCallback {

    override fun onShow(ad: Ad, px: Int, py: Int) {
        activity.runOnUiThread { onAdShow.invoke() }
    }

    override fun onReward(ad: Ad) {
        activity.runOnUiThread { onReward.invoke() }
    }

    override fun onError(code: Int, message: String?) {
        activity.runOnUiThread { onInvalid.invoke(code) }
    }
}
