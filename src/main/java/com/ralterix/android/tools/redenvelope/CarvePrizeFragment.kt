/*
 * Drives the shared-pool screen from CarveSpeciesViewModel. loadData asks for the pool state and
 * for yesterday's share, and the join button asks the view model to record a watched video; the
 * pool state from both goes to show. A share above zero is credited to the user's gold through
 * LibProjectListener and offered in a dialog whose OK asks for doubling with the share's secret.
 * The doubled result arrives through mRedPacketCoinData, whose observer credits the gold again and
 * opens the reward dialog.
 */
package com.ralterix.android.tools.redenvelope

import android.view.View
import android.widget.TextView
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.CarveUpPointInfo

/**
 * The shared gold pool: shows today's pool, who joined and the user's video progress; each watched
 * video counts towards joining; yesterday's share is handed out in a dialog when the screen opens.
 */
class CarvePrizeFragment : BaseFragment<CarveSpeciesViewModel>() {

    companion object {
        fun getInstance(): CarvePrizeFragment = CarvePrizeFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_carve_prize

    override fun initView() {
        requireView().findViewById<View>(R.id.tv_rule_must).clickDelay {
            RewardDialogUtils.showCarvePrizeRuleDialog(this)
        }
        requireView().findViewById<View>(R.id.tv_join_must).clickDelay {
            // The callback hands back the updated pool state, so the progress and the button
            // refresh after each video.
            mViewModel.getCarveUpPointSeeVideo { show(it) }
        }
    }

    override fun initDataObserver() {
        mViewModel.mRedPacketCoinData.observe(this) {
            LibProjectListener.listener?.updateUserGold(it.receivePoint.toString(), it.point.toString(), it.money)
            RewardDialogUtils.showRewardDialog(
                requireActivity() as BaseLibActivity<*>,
                it.receivePoint.toString(),
                it.point.toString(),
                it.money,
                { LibProjectListener.listener?.toWithDrawActivity() },
                {}
            )
        }
    }

    override fun loadData() {
        mViewModel.getCarveUpPointInfo { show(it) }
        // Zero or less means there is nothing to hand out (the user did not join, or already took
        // the share), so there is no gold update and no dialog.
        mViewModel.getYesterdayWining { win ->
            if (win.receivePoint <= 0) return@getYesterdayWining
            LibProjectListener.listener?.updateUserGold(win.receivePoint.toString(), win.point.toString(), win.money)
            // A money string that does not parse as a number is shown as 0.
            DialogUtils.showSignCommonDialog(
                this,
                win.accessDoublePoint == 1,
                win.receivePoint,
                win.point,
                win.money.toFloatOrNull() ?: 0f,
                onOK = { dialog ->
                    dialog.dismiss()
                    mViewModel.getDoubleGold(win.doublePointSecret)
                }
            )
        }
    }

    private fun show(info: CarveUpPointInfo) {
        // Callbacks can arrive after the view is gone; without a view the update is dropped.
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_pool_point_must).text = "${info.poolPoint}金币"
        root.findViewById<TextView>(R.id.tv_join_number_must).text = "已有${info.joinNumber}人参与瓜分"
        root.findViewById<TextView>(R.id.tv_progress_must).text =
            "看视频 ${info.seeVideoNumber}/${info.needSeeVideoNumber}"
        root.findViewById<TextView>(R.id.tv_join_must).apply {
            // Once the user has joined, the button is disabled, so no more videos can be counted
            // towards joining.
            isEnabled = info.isJoin != 1
            text = if (info.isJoin == 1) "已参与，明日开奖" else "看视频参与瓜分"
        }
    }
}
