/*
 * Gold-receive callback that only shows the fragment's reward dialog with the data it is given.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData

internal class DayTaskRewardDialogHandler(private val fragment: WalletFragment) : (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        fragment.showGetGoldDialog(data)
    }
}
