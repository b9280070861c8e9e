/*
 * Relays show, click and close events of a displayed splash ad to a RenderCallback, passing the
 * wrapper rather than the SDK ad. On show it also reports the ecpm when the mediation manager
 * provides one.
 */
package com.ralterix.android.ad.core.splash

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.repository.ReportHelper

internal class SplashAdEventListener(private val ad: CsjSplashAdWrapper, private val callback: RenderCallback):
    CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(ad: CSJSplashAd) {
        // this.ad is the wrapper; the SDK ad parameter is not used here.
        this.ad.splashAd.mediationManager?.showEcpm?.let { ecpmData ->
            val adPositionType = if (this.ad.preloaded) ReportHelper.AdPositionType.Splash else ReportHelper.AdPositionType.ReSplash
            val ecpm = ReportHelper.ecpmToInt(ecpmData.ecpm)
            ReportHelper.reportCpm(ecpm, adPositionType, this.ad.requestId ?: "")
            ReportHelper.reportAdEvent(ecpm, ReportHelper.AdEventType.Success, adPositionType, this.ad.requestId ?: "", ecpmData.sdkName
                ?: "", "")
        }
        // Runs whether or not ecpm data was present.
        callback.onShow(this.ad, 0, 0)
    }

    override fun onSplashAdClick(ad: CSJSplashAd) {
        callback.onClick(this.ad)
    }

    override fun onSplashAdClose(ad: CSJSplashAd, type: Int) {
        callback.onClose(this.ad)
    }
}
