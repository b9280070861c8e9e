/*
 * Handles the user's dislike choice on a template feed ad: it clears the holder's container,
 * removes the ad's request id from the shared rendered set, destroys the ad, and then reports it
 * closed.
 */
package com.ralterix.android.ad.core.feed

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.utils.Logger

class DislikeListener(val renderCallback: RenderCallback, val ad: TtFeedAdWrapper, val holder: TemplateFeedRenderer) : TTAdDislike.DislikeInteractionCallback {

    override fun onShow() {}

    override fun onSelected(position: Int, value: String, enforce: Boolean) {
        Logger.info("CJAdSdk.AdLoad.Feed", "FeedAd on dislike clicked ")
        holder.adContainer.removeAllViews()
        TemplateFeedRenderer.renderedAdIds.remove(ad.requestId)
        ad.destroy()
        renderCallback.onAdClosed(ad)
    }

    override fun onCancel() {}
}
