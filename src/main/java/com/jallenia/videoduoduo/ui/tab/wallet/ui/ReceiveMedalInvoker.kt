/*
 * Claims one medal by reading the MedalBean at position from the adapter's data and asking the
 * view model to claim it with a one-based index, so grid position 0 is sent as 1.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.MedalBean
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.MedalAdapter

class ReceiveMedalInvoker(
    private val adapter: MedalAdapter,
    private val position: Int,
    private val activity: MedalActivity,
    private val medalType: Int
) : () -> Unit {
    override fun invoke() {
        var bean = adapter.data[position] as MedalBean
        val handler = ReceiveMedalResultHandler(bean, adapter, position, activity)
        activity.viewModel.receiveMedal(medalType, position + 1, handler)
    }
}
