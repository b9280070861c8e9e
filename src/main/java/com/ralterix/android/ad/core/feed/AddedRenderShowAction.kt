package com.ralterix.android.ad.core.feed

import com.ralterix.android.ad.core.RenderCallback

/**
 * Posted on the container once a template feed ad is on screen: by then the ad view is laid out, so
 * the show is reported with the container's height and width.
 */
class AddedRenderShowAction(
    private val renderCallback: RenderCallback,
    private val ad: TtFeedAdWrapper,
    private val holder: TemplateFeedRenderer
) : Runnable {
    override fun run() {
        renderCallback.onRenderSuccess(ad, holder.adContainer.height, holder.adContainer.width)
    }
}
