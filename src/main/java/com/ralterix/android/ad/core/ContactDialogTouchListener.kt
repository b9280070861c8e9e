package com.ralterix.android.ad.core

/**
 * Listener of a feed ad (a network one, or a local one from the app's own ad list) shown in a
 * container: a shown ad is handed to [autoRelease] (freed with its screen) and reported with its
 * size; a closed ad is taken back, destroyed and reported finished, as is an ad that failed to
 * render.
 */
class ContactDialogTouchListener(
    private val onAdShown: (Ad, containerHeight: Int, containerWidth: Int) -> Unit,
    private val autoRelease: AdEventCallback,
    private val onAdFinished: () -> Unit
) : RenderCallback {

    override fun onShow(ad: Ad, px: Int, py: Int) {
        autoRelease.add(ad)
        onAdShown.invoke(ad, px, py)
    }

    override fun onClose(ad: Ad) {
        autoRelease.remove(ad)
        ad.destroy()
        onAdFinished.invoke()
    }

    override fun onError(code: Int, message: String?) {
        onAdFinished.invoke()
    }
}
