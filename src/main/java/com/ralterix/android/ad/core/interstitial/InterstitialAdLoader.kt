/*
 * Loads a mediation full-screen video ad as an interstitial and suspends the caller until the SDK
 * answers. Each load gets a fresh UUID request id that tags its logs, its reports and the
 * resulting InterstitialAdData. The load counts as successful only once the video is cached.
 * onError resumes with an error, the ad-loaded callback only logs, and the cached callback reports
 * the best ecpm and resumes with the ad, which is always marked as not full-screen.
 */
package com.ralterix.android.ad.core.interstitial

import android.app.Activity

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.utils.Logger

import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 穿山甲的插屏广告加载
 * 仅加载，不渲染，渲染由[InterstitialAdRenderer]进行
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class InterstitialAdLoader : AdLoader {

    override suspend fun load(activity: Activity): AdLoadResult {

        return suspendCoroutine { continuation ->

            val requestId = UUID.randomUUID().toString()

            Logger.info(
                "CJAdSdk.AdLoad.Insert",
                "start to load interstitialAd , requestId $requestId."
            )

            val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            // AdSdk.config must be set before loading; if it is null, the !! throws a
            // NullPointerException inside the suspend block. The slot asks for a vertical, unmuted
            // ad at full volume with bid notification on.
            val adSlot = AdSlot.Builder()
                .setCodeId(AdSdk.config!!.configProvider.getInterstitialCodeId())
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(1f)
                        .setBidNotify(true)
                        .build()
                )
                .build()
            ttAdNative.loadFullScreenVideoAd(
                adSlot,
                object : TTAdNative.FullScreenVideoAdListener {

                    // Reports an AdError event at the interstitial position, with the SDK code as
                    // text and cpm 0, then resumes with code -6 and the SDK message, which may be
                    // null.
                    override fun onError(code: Int, message: String?) {

                        Logger.error(
                            "CJAdSdk.AdLoad.Insert",
                            "interstitialAd load failed, requestId $requestId, code $code, message $message"
                        )

                        ReportHelper.reportAdEvent(
                            requestId = requestId,
                            eventType = ReportHelper.AdEventType.AdError,
                            adPosition = ReportHelper.AdPositionType.Insert,
                            errorCode = code.toString(),
                            cpm = 0, platformId = ""
                        )

                        continuation.resume(
                            AdLoadResult.AdLoadError(
                                -6,
                                message
                            )
                        )
                    }

                    // Does not resume the coroutine, so the caller keeps waiting until the cached
                    // or error callback fires.
                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                        Logger.info(
                            "CJAdSdk.AdLoad.Insert",
                            "interstitialAd onFullScreenVideoAdLoad, requestId $requestId"
                        )
                    }

                    // The no-argument overload does nothing; only the overload that receives the
                    // ad completes the load.
                    override fun onFullScreenVideoCached() {
                    }

                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                        Logger.info(
                            "CJAdSdk.AdLoad.Insert",
                            "interstitialAd onFullScreenVideoCached, load success. requestId $requestId"
                        )

                        // 上报加载到广告，包含 ecpm
                        ad.mediationManager?.bestEcpm?.let {
                            // Sent only when a best ecpm is available. The ecpm goes through
                            // ReportHelper.ecpmToInt, and a missing sdkName becomes an empty
                            // platform id.
                            ReportHelper.reportAdEvent(
                                requestId = requestId,
                                eventType = ReportHelper.AdEventType.AdLoaded,
                                platformId = it.sdkName ?: "",
                                adPosition = ReportHelper.AdPositionType.Insert,
                                cpm = ReportHelper.ecpmToInt(it.ecpm), errorCode = ""
                            )
                        }

                        // isFull is false, so FullScreenAdInteractionListener reports this ad
                        // under the interstitial position.
                        continuation.resume(
                            AdLoadResult.AdLoadSuccess(
                                InterstitialAdData(
                                    ad,
                                    false,
                                    requestId
                                )
                            )
                        )
                    }
                })
        }
    }
}
