/*
 * Gold-receive callback that ignores its data, for callers that need no reaction after a claim.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData

internal object NoOpGoldReceiveHandler : (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) = Unit
}
