/*
 * Requests one feed ad sized to a given pixel width and suspends until FeedAdLoadListener resumes
 * with the result. A fresh UUID ties this load to its later reports and renders.
 */
package com.ralterix.android.ad.core.feed

import android.app.Activity

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.utils.DisplayUtils
import com.ralterix.android.ad.utils.Logger

import java.util.UUID

import kotlin.coroutines.suspendCoroutine

@RestrictTo(RestrictTo.Scope.LIBRARY)
class FeedAdLoader(val width: Int) : AdLoader {

    override suspend fun load(activity: Activity): AdLoadResult {

        val requestId = UUID.randomUUID().toString()
        Logger.info("CJAdSdk.AdLoad.Feed", "FeedAd start to load , requestId $requestId")

        return suspendCoroutine<AdLoadResult> { continuation ->

            val ttan = TTAdSdk.getAdManager().createAdNative(activity)

            // AdSdk.config must be set before load, or the !! throws. The express width is pixels
            // converted to dp and rounded: a width of 1080 at density 3.0 gives 360.5, which is
            // truncated to 360. The image size stays in pixels, and both heights are 0.
            val slot = AdSlot.Builder().setCodeId(AdSdk.config!!.configProvider.getFeedCodeId())
                .setExpressViewAcceptedSize((width / DisplayUtils.density + .5f).toInt().toFloat(), 0f)
                .setImageAcceptedSize(width, 0).setAdCount(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder().setMuted(false).setVolume(1f)
                        .setBidNotify(true).build()
                ).build()

            ttan.loadFeedAd(slot, FeedAdLoadListener(requestId, continuation))
        }
    }
}
