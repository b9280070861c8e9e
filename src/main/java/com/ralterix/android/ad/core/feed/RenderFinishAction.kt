/*
 * Clears the renderer's container and reports the ad closed, but skips both when the container's
 * context is an Activity and renderer.activity is finishing.
 */
package com.ralterix.android.ad.core.feed

import android.app.Activity

import com.ralterix.android.ad.core.RenderCallback

internal class RenderFinishAction(
    private val renderer: LocalFeedAdRenderer,
    private val renderCallback: RenderCallback,
    private val ad: FeedAdData
) : () -> Unit {
    override fun invoke() {
        if (renderer.adContainer.context !is Activity || !renderer.activity.isFinishing) {
            renderer.adContainer.removeAllViews()
            renderCallback.onAdClosed(ad)
        }
    }
}
