package com.jallenia.videoduoduo.util

import android.app.Dialog
import callback.Callback2

/**
 * The double shake reward dialog's reward video has paid out: the dialog closes, then the reward
 * is received.
 */
class DoubleShakeRewardCallback(private val onReward: Callback2, private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        onReward.invoke()
    }
}
