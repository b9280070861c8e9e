/*
 * Binds the network reward ad's SDK events to the renderer's callback and to event reports, then
 * starts playback. Every report uses the AdSource's request id and the Video position. Show, bar
 * click, video complete and skip each send one event type, and close and reward send none. The
 * listener is set before showRewardVideoAd, so the events of this showing reach it.
 */
package com.ralterix.android.ad.core.reward

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.Logger

/**
 * Shows a network reward ad over [activity] through the ad SDK's player: shown, then the reward
 * only when the SDK says the video earned it, then closed. A skipped video closes with no reward.
 */
class ItemData(private val activity: Activity) : AdRender {

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        // Only an AdSource can be rendered here. Any other Ad fails the cast with a
        // ClassCastException.
        show(ad as AdSource, renderCallback)
    }

    fun show(adSource: AdSource, renderCallback: RenderCallback) {
        Logger.info("CJAdSdk.AdShow.Reward", "RewardAd show on ${activity.javaClass.simpleName}, requestId ${adSource.requestId}")
        val report = { type: ReportHelper.AdEventType ->
            ReportHelper.reportAdEvent(0, type, ReportHelper.AdPositionType.Video, adSource.requestId, "", "")
        }
        adSource.ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                report(ReportHelper.AdEventType.RewardSuccess)
                renderCallback.onShow(adSource, 0, 0)
            }

            override fun onAdVideoBarClick() {
                report(ReportHelper.AdEventType.RewardClick)
                renderCallback.onClick(adSource)
            }

            override fun onAdClose() {
                // The callback hears of the close before the SDK ad is released by destroy.
                renderCallback.onClose(adSource)
                adSource.destroy()
            }

            override fun onVideoComplete() {
                report(ReportHelper.AdEventType.RewardClickFinish)
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
                Logger.info("CJAdSdk.AdShow.Reward", "RewardAd reward arrived $isRewardValid, requestId ${adSource.requestId}")
                // When isRewardValid is false, the event is only logged and the callback hears of
                // no reward.
                if (isRewardValid) {
                    renderCallback.onReward(adSource)
                }
            }

            override fun onSkippedVideo() {
                report(ReportHelper.AdEventType.RewardClickSkip)
            }
        })
        // The show is posted to the activity's UI thread, so show can be called from any thread.
        activity.runOnUiThread { adSource.ad.showRewardVideoAd(activity) }
    }
}
