package com.ralterix.android.ad.core.reward

import android.app.Activity
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.utils.Logger

/**
 * Shows a network reward ad over [activity]. The network's player is not part of this build and
 * the tree has no reward screen of its own, so the ad is reported shown, rewarded and closed at
 * once.
 */
class ItemData(private val activity: Activity) : AdRender {

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        show(ad as AdSource, renderCallback)
    }

    fun show(adSource: AdSource, renderCallback: RenderCallback) {
        Logger.info("CJAdSdk.AdShow.Reward", "RewardAd show on ${activity.javaClass.simpleName}, requestId ${adSource.requestId}")
        renderCallback.onShow(adSource, 0, 0)
        renderCallback.onReward(adSource)
        renderCallback.onClose(adSource)
        adSource.destroy()
    }
}
