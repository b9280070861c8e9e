package com.ralterix.android.ad.core.reward

import android.app.Activity
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.utils.Logger

/**
 * Shows a local reward ad over [activity]. The tree has no local reward screen, so the ad is
 * reported shown, rewarded and closed at once, on the screen's UI thread when one is set.
 */
class RewardShower : AdRender {
    var activity: Activity? = null

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        show(ad as RewardAd, renderCallback)
    }

    fun show(rewardAd: RewardAd, renderCallback: RenderCallback) {
        val report = Runnable {
            Logger.info("CJAdSdk.AdShow.Reward", "local RewardAd show, requestId ${rewardAd.requestId}")
            renderCallback.onShow(rewardAd, 0, 0)
            renderCallback.onReward(rewardAd)
            renderCallback.onClose(rewardAd)
            rewardAd.destroy()
        }
        activity?.runOnUiThread(report) ?: report.run()
    }
}
