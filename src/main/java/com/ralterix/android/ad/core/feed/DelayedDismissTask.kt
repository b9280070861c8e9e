package com.ralterix.android.ad.core.feed

import com.ralterix.android.ad.core.RenderCallback

/**
 * Posted on the container a moment after a local feed ad's views went in, once they are laid out:
 * reports the ad shown with the container's height and width.
 */
internal class DelayedDismissTask(
    private val renderCallback: RenderCallback,
    private val ad: FeedAdData,
    private val renderer: LocalFeedAdRenderer
) : Runnable {
    override fun run() {
        renderCallback.onRenderSuccess(ad, renderer.adContainer.height, renderer.adContainer.width)
    }
}
