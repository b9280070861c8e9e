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
}
