/*
 * Casts the daily-task result to ReceiveGoldData and shows it in the fragment's gold dialog,
 * throwing on any other type.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData

class ShowDayTaskReceiveCallbackAlt(
    private val fragment: HotVideoEarnFragment
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val receiveGoldData = it as ReceiveGoldData
        fragment.showGetGoldDialog(receiveGoldData)
    }
}
