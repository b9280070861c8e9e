/*
 * Casts the daily-task result to ReceiveGoldData and shows it in the fragment's gold dialog,
 * throwing on any other result type.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData

class ShowDayTaskReceiveCallbackThird(
    private val fragment: HotVideoEarnFragment
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        val receiveGoldData = data as ReceiveGoldData
        fragment.showGetGoldDialog(receiveGoldData)
    }
}
