/*
 * Runs when a claim succeeds: marks the stored bean claimed with receiveStatus 1 and redraws only
 * that cell, then shows the gold dialog with ShowGetGoldDialogHandler, which starts the
 * reward-video doubling flow, and a cancel handler that does nothing.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.MedalBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.MedalAdapter
import com.jallenia.videoduoduo.util.DialogHelper

class ReceiveMedalResultHandler(
    private val bean: MedalBean,
    private val adapter: MedalAdapter,
    private val position: Int,
    private val activity: MedalActivity
) : (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        bean.receiveStatus = 1
        adapter.notifyItemChanged(position)
        val handler = ShowGetGoldDialogHandler(activity, data)
        val cancelHandler = ShowGetGoldDialogCancelHandler
        DialogHelper.showGetGoldDialog(activity, data, handler, cancelHandler)
    }
}
