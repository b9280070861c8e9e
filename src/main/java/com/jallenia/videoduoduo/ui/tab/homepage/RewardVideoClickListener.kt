/*
 * Handles a tap on the short-video reward control. While the stored RewardVideoTimes count is
 * under 5, it has the hosting AdBaseActivity play a reward video whose reward opens
 * RemoveRedActivity with rewarded set to true. From 5 on, it opens RemoveRedActivity at once,
 * without that extra.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.SeeVideoRewardAdCallback
import com.jallenia.videoduoduo.util.MMKVUtil

class RewardVideoClickListener(val fragment: ShortVideoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // A missing count reads as 0. The host activity must be an AdBaseActivity, or the cast
        // below throws.
        val times = MMKVUtil.get("RewardVideoTimes", 0) as Int
        if (times < 5) {
            val callback = createRewardCallback(fragment)
            (fragment.requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(
                onReward = SeeVideoRewardAdCallback(callback)
            )
        } else {
            fragment.startActivity(
                Intent(fragment.requireContext(), RemoveRedActivity::class.java)
            )
        }
    }
}

/** The reward of the video: RemoveRedActivity opens once the video has paid, as on 我的. */
private fun createRewardCallback(fragment: ShortVideoFragment): () -> Unit = {
    fragment.startActivity(Intent(fragment.requireContext(), RemoveRedActivity::class.java).putExtra("rewarded", true))
}
