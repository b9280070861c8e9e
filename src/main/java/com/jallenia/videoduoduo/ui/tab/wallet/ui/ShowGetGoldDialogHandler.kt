/*
 * Called with the open gold dialog; starts a reward video and, when the reward fires, runs
 * ShowGetGoldDialogVideoCallback, wrapped in SeeVideoRewardAdCallback, to close the dialog and
 * request doubled points.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import com.jallenia.videoduoduo.bean.ReceiveGoldData

class ShowGetGoldDialogHandler(
    private val activity: MedalActivity,
    private val receiveData: ReceiveGoldData
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        val onAdFinished = ShowGetGoldDialogVideoCallback(dialog, activity, receiveData)
        activity.startRewardVideoAD(
            onReward = SeeVideoRewardAdCallback(onAdFinished)
        )
    }
}
