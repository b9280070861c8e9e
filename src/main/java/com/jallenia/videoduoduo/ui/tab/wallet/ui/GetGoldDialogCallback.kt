/*
 * Handles a gold-receive result by copying the account type from the request data onto it, saving
 * a gold record, and then showing the fragment's gold dialog.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData

class GetGoldDialogCallback(
    private val receiveData: ReceiveGoldData,
    private val fragment: HotVideoEarnFragment
) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        // A result of any other type throws ClassCastException here.
        val receiveGoldData = data as ReceiveGoldData
        receiveGoldData.accountType = receiveData.accountType
        GoldRecordBean().saveGoldRecord(receiveGoldData)
        fragment.showGetGoldDialog(receiveGoldData)
    }
}
