/*
 * Handler callback that reloads earn-point info through the RewardCenterActivity's WalletViewModel
 * when a message with what 1 arrives.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.os.Handler
import android.os.Message
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel

class RewardCenterHandlerCallback(private val activity: RewardCenterActivity) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val baseActivity = activity as BaseActivity<*, *>
        if (msg.what == 1) {
            (baseActivity.viewModel as WalletViewModel).getEarnPointInfo()
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
