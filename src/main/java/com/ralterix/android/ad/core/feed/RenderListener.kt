/*
 * Relays the SDK's express render events for a template feed ad to the RenderCallback and places
 * the rendered view into the holder's container. Revenue reporting on show is deduplicated through
 * TemplateFeedRenderer.renderedAdIds, which DislikeListener also edits.
 */
package com.ralterix.android.ad.core.feed

import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.DisplayUtils
import com.ralterix.android.ad.utils.Logger

class RenderListener(val renderCallback: RenderCallback, val ad: TtFeedAdWrapper, val holder: TemplateFeedRenderer) : MediationExpressRenderListener {

    override fun onAdClick() {
        renderCallback.onAdClick(ad)
    }

    override fun onAdShow() {

        // Reports cpm and a success event once per request id. The id is recorded only when
        // showEcpm exists, so a show without it leaves later shows free to report.
        if (!TemplateFeedRenderer.renderedAdIds.contains(ad.requestId)) {
            ad.ttFeedAd.mediationManager?.showEcpm?.let {
                val ecpm = ReportHelper.ecpmToInt(it.ecpm)
                ReportHelper.reportCpm(ecpm, ReportHelper.AdPositionType.Feed, ad.requestId)
                ReportHelper.reportAdEvent(ecpm, ReportHelper.AdEventType.Success, ReportHelper.AdPositionType.Feed, ad.requestId, it.sdkName ?: "", "")

                TemplateFeedRenderer.renderedAdIds.add(ad.requestId)
            }
        }

        // AddedRenderShowAction is posted on every show, whether or not it was reported.
        holder.adContainer.post(AddedRenderShowAction(renderCallback, ad, holder))
    }

    override fun onRenderFail(view: View, message: String, code: Int) {
        Logger.error("CJAdSdk.AdLoad.Feed", "FeedAd onRenderFail code $code, message $message`")
        renderCallback.onRenderFail(code, message)
    }

    override fun onRenderSuccess(view: View, widthDp: Float, heightDp: Float, canInterruptVideoPlay: Boolean) {
        ad.ttFeedAd.adView?.let { adView ->
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            DisplayUtils.adjustView(adView)

            // Any earlier view is removed, so the container holds only this ad, at full width and
            // wrapped height.
            holder.adContainer.removeAllViews()
            holder.adContainer.addView(adView, layoutParams)

            Logger.info("CJAdSdk.AdLoad.Feed", "FeedAd onRenderSuccess. ")
        } ?: run {
            Logger.error("CJAdSdk.AdLoad.Feed", "FeedAd onRenderSuccess, but adView is null")
        }
    }
}
