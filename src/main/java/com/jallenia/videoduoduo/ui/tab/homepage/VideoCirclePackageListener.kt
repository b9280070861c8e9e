package com.jallenia.videoduoduo.ui.tab.homepage

import android.app.Dialog
import android.view.View
import com.bumptech.glide.request.target.f
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.MMKVUtil
import event.PackageReceivedEvent
import org.greenrobot.eventbus.EventBus

/**
 * The video tab's red-packet dialog: the way the user picked to claim it (1 after an
 * interstitial, 2 after a reward video) and the next lap of the progress circle.
 */
class VideoCirclePackageListener(private val fragment: ShortVideoFragment) : (Dialog, Int) -> Unit {

    override fun invoke(dialog: Dialog, receiveType: Int) {
        dialog.dismiss()
        // 领取红包金币，并根据结果刷新进度
        fun receiveShortVideoPoint() {
            fragment.mViewModel.receiveShortVideoPoint(receiveType, { bean: LimitReceivePointBean ->
                EventBus.getDefault().post(PackageReceivedEvent())
                fragment.mDataBinding.lavOpenPackage.visibility = View.GONE
                // When the server allows no further claim, the claim time is recorded so
                // the today check below hides the package. Otherwise the counter advances
                // and a new round starts.
                if (!bean.nextReceive) {
                    MMKVUtil.put("last_video_package_received_time", System.currentTimeMillis())
                }
                val lastReceivedTime = MMKVUtil.get("last_video_package_received_time", 0L) as Long
                if (DateUtil2.isToday(lastReceivedTime)) {
                    fragment.mDataBinding.llVideoPackage.visibility = View.GONE
                } else {
                    // Advance the lap, reset the vibration flag, and clear both progress
                    // flags. Without this, startProgress's guard would refuse to run.
                    MMKVUtil.put(f.g(), (MMKVUtil.get(f.g(), 0) as Int) + 1)
                    val realFinished = MMKVUtil.get(f.g(), 0) as Int
                    fragment.currentIndex = realFinished % fragment.maxIndex + 1
                    MMKVUtil.put(f.d(), 0)
                    fragment.progressFinished = false
                    fragment.progressRunning = false
                    fragment.startProgress("领金币")
                }
                fragment.updateGoldText()
            })
        }
        // Type 1 claims after an interstitial. Type 2 claims only from the reward
        // callback. Any other type claims nothing.
        if (receiveType == 1) {
            (fragment.requireActivity() as AdBaseActivity<*, *>).adStartInterstitial(onAdFinished = {
                receiveShortVideoPoint()
            })
        } else if (receiveType == 2) {
            val onAdFinished = { receiveShortVideoPoint() }
            (fragment.requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(onReward = { onAdFinished() })
        }
    }
}
