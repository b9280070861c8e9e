/*
 * Listens to a shown full-screen video ad. On show it reports the ecpm and a success event,
 * attaches the bid view and signals render success. On close it removes that bid view from the
 * activity's content and signals that the ad finished. The ad position in every report comes from
 * data.isFull, so one listener serves both full-screen and interstitial placements.
 */
package com.ralterix.android.ad.core.interstitial

import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.ralterix.android.ad.core.BidFloatManager
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.repository.localcache.AdConfigCache

/**
 * 全屏广告交互监听
 */
class FullScreenAdInteractionListener(
    val ad: TTFullScreenVideoAd,
    val renderer: InterstitialAdRenderer,
    val renderCallback: RenderCallback,
    val data: InterstitialAdData
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    override fun onAdShow() {
        ad.mediationManager?.let { manager ->
            //获取广告平台的上报信息，在展示回调中获取代表广告展示成功
            val showEcpm = manager.showEcpm

            // Reports are sent only when the mediation manager exists and has show ecpm data;
            // attaching the bid view and signalling render success happen either way.
            if (showEcpm != null) {

                val ecpm = ReportHelper.ecpmToInt(showEcpm.ecpm)

                ReportHelper.reportCpm(
                    cpm = ecpm,
                    adPosition = if (data.isFull)
                        ReportHelper.AdPositionType.Full
                    else    ReportHelper.AdPositionType.Insert,
                    requestId = data.requestId
                )

                // A missing sdkName is reported as an empty platform id, with no error code.
                ReportHelper.reportAdEvent(
                    requestId = data.requestId, eventType = ReportHelper.AdEventType.Success, platformId = showEcpm.sdkName ?: "",
                    adPosition = if (data.isFull)
                        ReportHelper.AdPositionType.Full
                    else    ReportHelper.AdPositionType.Insert,
                    cpm = ecpm, errorCode = ""
                )

            }

        }

        BidFloatManager.attackBidView(renderer.activity, AdConfigCache.businessId, true)

        renderCallback.onRenderSuccess(data,0,0)

    }

    override fun onAdVideoBarClick() {
    }

    override fun onAdClose() {
        val window: Window = renderer.activity.window
        val contentView =
            window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
        val bidFloatingView = contentView.findViewById<TextView>(R.id.id_bid_float_view)
        // The view may be absent, so it is removed only when found.
        if (null != bidFloatingView) {
            contentView.removeView(bidFloatingView)
        }

        renderCallback.onAdFinished(data)
    }

    override fun onVideoComplete() {
    }

    override fun onSkippedVideo() {
    }
}
