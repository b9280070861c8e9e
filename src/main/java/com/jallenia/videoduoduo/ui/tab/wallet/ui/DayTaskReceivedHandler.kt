/*
 * Handles the gold data returned for a daily task. It shows the reward dialog first and then flags
 * the task item as received.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TaskCenterData

internal class DayTaskReceivedHandler(
    private val fragment: WalletFragment,
    private val item: TaskCenterData.PointDailyTask
) : (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        fragment.showGetGoldDialog(data)
        // Sets the flag on the same item instance the action was built with, so any list holding
        // that object sees the change.
        item.received = true
    }
}
