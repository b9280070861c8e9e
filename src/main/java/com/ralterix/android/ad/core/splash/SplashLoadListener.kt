/*
 * Converts CSJ splash load and render callbacks into the single AdLoadResult that
 * SplashAdRequester.load awaits. Load and render failures both resume with AdLoadError code -6.
 * Render success resumes with a CsjSplashAdWrapper unless AdConfigCache reports the blacklist.
 * Report events use Splash or ReSplash depending on the requester's isSplash flag.
 */
package com.ralterix.android.ad.core.splash

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.utils.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation only in onSplashLoadFail, onSplashRenderFail or onSplashRenderSuccess.
 * The other callbacks just log, so the caller waits for one of those three.
 */
internal class SplashLoadListener(
    private val requestId: String,
    private val requester: SplashAdRequester,
    private val continuation: Continuation<AdLoadResult>,
) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadFail(error: CSJAdError) {
        Logger.error(
            "CJAdSdk.AdLoad.Splash",
            "SplashAd load failed , requestId $requestId, code ${error.code}, message, ${error.msg}"
        )
        // The SDK error code travels as the last argument, as a string, and the ecpm is zero.
        ReportHelper.reportAdEvent(
            0, ReportHelper.AdEventType.AdError,
            if (requester.isSplash) ReportHelper.AdPositionType.Splash else ReportHelper.AdPositionType.ReSplash,
            requestId, "", error.code.toString()
        )
        continuation.resume(AdLoadResult.AdLoadError(-6, error.msg))
    }

    override fun onSplashLoadSuccess(ad: CSJSplashAd) {
        Logger.info("CJAdSdk.AdLoad.Splash", "SplashAd load success, requestId $requestId")
    }

    override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
        Logger.error(
            "CJAdSdk.AdLoad",
            "SplashAd render failed , requestId $requestId, code ${error.code}, message, ${error.msg}"
        )
        // Unlike a load failure, a render failure sends no report event.
        continuation.resume(AdLoadResult.AdLoadError(-6, error.msg))
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
        // This check runs only after rendering, so a blacklisted session still goes through a full
        // load and then ends in an error.
        if (AdConfigCache.isBlack()) {
            Logger.error("CJAdSdk.AdLoad.Splash", "SplashAd in black list , requestId $requestId")
            continuation.resume(
                AdLoadResult.AdLoadError(
                    -6,
                    "黑名单命中"
                )
            )
            return
        }
        Logger.info("CJAdSdk.AdLoad.Splash", "SplashAd load success.")
        // When bestEcpm is null, no AdLoaded event is sent, but the load still succeeds.
        val ecpm = ad.mediationManager?.bestEcpm
        ecpm?.let { ecpm ->
            ReportHelper.reportAdEvent(
                ReportHelper.ecpmToInt(
                    ecpm.ecpm
                ), ReportHelper.AdEventType.AdLoaded,
                if (requester.isSplash) ReportHelper.AdPositionType.Splash else ReportHelper.AdPositionType.ReSplash, requestId, ecpm.sdkName ?: "", ""
            )
        }
        // preloaded copies isSplash, which SplashAdEventListener reads on show to choose Splash or
        // ReSplash for the ecpm report.
        continuation.resume(
            AdLoadResult.AdLoadSuccess(
                CsjSplashAdWrapper(
                    ad,
                    requestId,
                    preloaded = requester.isSplash
                )
            )
        )
    }
}
