package com.ralterix.android.ad.core.reward

import android.app.Activity
import android.content.Intent
import com.ralterix.android.ad.activity.LocalRewardActivity
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.utils.Logger

/**
 * Shows a local reward ad over [activity] on the reward screen (LocalRewardActivity), which plays
 * the video with its countdown. The screen reports back through [RewardHolder]: leaving after the
 * countdown is the reward and the close, a video that cannot play is an error.
 */
class RewardShower : AdRender {
    var activity: Activity? = null

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        show(ad as RewardAd, renderCallback)
    }

    fun show(rewardAd: RewardAd, renderCallback: RenderCallback) {
        val host = checkNotNull(activity) { "RewardShower needs the activity to show the reward ad over" }
        val adBean = (rewardAd as LocalRewardAd).adBean
        RewardHolder.listener = object : RewardHolder.Listener {
            override fun close() {
                RewardHolder.listener = null
                Logger.info("CJAdSdk.AdShow.Reward", "local RewardAd rewarded and closed.")
                renderCallback.onReward(rewardAd)
                renderCallback.onClose(rewardAd)
                rewardAd.destroy()
            }

            override fun onError(code: Int) {
                RewardHolder.listener = null
                Logger.error("CJAdSdk.AdShow.Reward", "local RewardAd failed, code $code")
                renderCallback.onError(code, "local reward video can not play.")
            }
        }
        host.runOnUiThread {
            Logger.info("CJAdSdk.AdShow.Reward", "local RewardAd show, requestId ${rewardAd.requestId}")
            val intent = Intent(host, LocalRewardActivity::class.java)
            intent.putExtra("videoBean", adBean)
            host.startActivity(intent)
            renderCallback.onShow(rewardAd, 0, 0)
        }
    }
}
