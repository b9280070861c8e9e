/*
 * Renders a locally built feed ad. Two images download in parallel on the IO dispatcher. Then the
 * ad view replaces the container's content, the images are shown, a local template is inflated
 * into templateLayout, and a delayed dismiss task is queued. Any exception while awaiting or
 * rendering is logged and stops the remaining steps.
 */
package com.ralterix.android.ad.core.feed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.core.template.LocalFeedAdTemplate
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.utils.DisplayUtils
import com.ralterix.android.ad.utils.Logger
import com.ralterix.android.ad.utils.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class FeedImageLoadTask(private val renderer: LocalFeedAdRenderer,
    private val adView: View,
    private val iv1: ImageView,
    private val adBean: FeedBean,
    private val iv2: ImageView,
    private val templateLayout: FrameLayout,
    private val renderCallback: RenderCallback,
    private val ad: FeedAdData) {
    suspend fun run(scope: CoroutineScope) {
        val topDownload =
            scope.async(Dispatchers.IO) {
                AdSdk.imageLoader().downloadImage(renderer.activity, adBean.topUrl)
            }
        val imageDownload =
            scope.async(Dispatchers.IO) {
                AdSdk.imageLoader().downloadImage(renderer.activity, adBean.url)
            }

        try {
            Logger.info("CJAdSdk.AdLoad.Feed", "start to download images from FeedAdBean.")
            // Waits for both downloads; the list keeps the top image first and the main image
            // second, which the showImage calls below rely on.
            val bitmapList = awaitAll(topDownload, imageDownload)
            Logger.info("CJAdSdk.AdLoad.Feed", "download images from FeedAdBean completed .")
            // Old children are cleared before the adjusted ad view is added, so the container
            // holds only this ad.
            renderer.adContainer.visibility = View.VISIBLE
            renderer.adContainer.removeAllViews()

            DisplayUtils.adjustView(adView)
            renderer.adContainer.addView(adView)

            AdSdk.imageLoader().showImage(
                bitmap = bitmapList.getOrNull(0),
                imageView = iv1,
                isGif = adBean.topUrl?.contains(".gif") == true
            )
            AdSdk.imageLoader().showImage(
                bitmap = bitmapList.getOrNull(1),
                imageView = iv2,
                isGif = adBean.url?.contains(".gif") == true
            )

            val layoutRes = adBean.layoutRes
            val template = LocalFeedAdTemplate()
            val adLayout = template.inflateView(LayoutInflater.from(renderer.activity), layoutRes)
            template.bind(renderer.activity, adBean)
            templateLayout.addView(adLayout)

            // The dismiss task runs 350 ms later on the container's message queue, after the
            // template has been attached.
            renderer.adContainer.postDelayed(DelayedDismissTask(renderCallback, ad, renderer), 350L)
        } catch (e: Exception) {
            Timber.forest.setTag("CJAdSdk.AdLoad.Feed")
            Timber.forest.errorThrowable(e)
        }
    }

}
