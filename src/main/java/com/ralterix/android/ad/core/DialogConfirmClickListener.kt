package com.ralterix.android.ad.core

/**
 * Listener of a local reward ad: the reward and a failure go to the screen's own callbacks.
 */
class DialogConfirmClickListener(
    private val onReward: () -> Unit,
    private val onInvalid: (Int) -> Unit
) : RenderCallback {

    override fun onReward(ad: Ad) {
        onReward.invoke()
    }

    override fun onError(code: Int, message: String?) {
        onInvalid.invoke(code)
    }
}
