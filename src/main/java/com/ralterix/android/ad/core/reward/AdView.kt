/*
 * Turns the ad network's callback-based reward video load into one suspend call. A fresh UUID tags
 * the request in logs and reports. The slot uses the configured reward code id in vertical
 * orientation. The coroutine resumes with an AdSource only when the video is cached, or with an
 * AdLoadError of -6 on failure. onRewardVideoAdLoad only logs, so callers wait for caching.
 */
package com.ralterix.android.ad.core.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.Logger
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loader of the ad network's reward video ad. Each load is one request with its own id; it
 * resumes once the video is cached (or on the error), and [ItemData] shows it.
 */
class AdView : AdLoader {
    override suspend fun load(activity: Activity): AdLoadResult = suspendCoroutine { continuation ->
        val requestId = UUID.randomUUID().toString()
        Logger.info("CJAdSdk.AdLoad.Reward", "start to load RewardAd, requestId $requestId")
        // AdSdk.config!! throws if AdSdk.init has not run, so this loader works only after init.
        val adSlot = AdSlot.Builder()
            .setCodeId(AdSdk.config!!.configProvider.getRewardCodeId())
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.error("CJAdSdk.AdLoad.Reward", "RewardAd load failed, requestId $requestId, code $code, message $message")
                // The report carries the network's own code as text, while the caller gets the
                // fixed code -6 with the network's message.
                ReportHelper.reportAdEvent(0, ReportHelper.AdEventType.RewardError, ReportHelper.AdPositionType.Video, requestId, "", code.toString())
                continuation.resume(AdLoadResult.AdLoadError(-6, message))
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                Logger.info("CJAdSdk.AdLoad.Reward", "RewardAd onRewardVideoAdLoad, requestId $requestId")
            }

            // The no-argument cache callback does nothing. Only the overload that passes the ad
            // resumes the load.
            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                Logger.info("CJAdSdk.AdLoad.Reward", "RewardAd cached, load success, requestId $requestId")
                continuation.resume(AdLoadResult.AdLoadSuccess(AdSource(ad, requestId)))
            }
        })
    }
}
