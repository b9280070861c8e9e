/*
 * Turns the SDK's feed load callbacks into a result for the suspended loader. Each callback logs,
 * reports an ad event under the request id, and resumes the continuation with either an error or a
 * wrapped ad.
 */
package com.ralterix.android.ad.core.feed

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.Logger

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FeedAdLoadListener(private val requestId: String, private val continuation: Continuation<AdLoadResult>) : TTAdNative.FeedAdListener {

    override fun onError(code: Int, message: String) {
        Logger.error("CJAdSdk.AdLoad.Feed", "FeedAd load failed, requestId $requestId, code $code, message $message")
        ReportHelper.reportAdEvent(0, ReportHelper.AdEventType.AdError, ReportHelper.AdPositionType.Feed, requestId, "", code.toString())
        // The SDK code only goes into the report; the caller always sees code -6 with the SDK
        // message.
        continuation.resume(AdLoadResult.AdLoadError(code = -6, message = message))
    }

    override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
        // Only the first ad is used, and a null or empty list becomes the same -6 error.
        val ad = list?.firstOrNull()
        if (ad == null) {
            Logger.error("CJAdSdk.AdLoad.Feed", "FeedAd loaded, no ad found, requestId $requestId")
            continuation.resume(AdLoadResult.AdLoadError(code = -6, message = "ads is empty, no ad will display."))
        } else {
            Logger.info("CJAdSdk.AdLoad.Feed", "FeedAd load success, requestId $requestId")
            // The load event is reported only when a mediation manager and a best eCPM are
            // present, but the success result is returned either way.
            ad.mediationManager?.bestEcpm?.let {
                ReportHelper.reportAdEvent(ReportHelper.ecpmToInt(it.ecpm), ReportHelper.AdEventType.AdLoaded, ReportHelper.AdPositionType.Feed, requestId, it.sdkName ?: "", "")
            }

            continuation.resume(AdLoadResult.AdLoadSuccess(TtFeedAdWrapper(ad, requestId)))
        }
    }
}
