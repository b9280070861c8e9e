/*
 * Claims new-customer welfare for the fragment's current welfareIndex, sent as a string, and
 * handles the result with WelfareReceiveHandler37.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

internal class WelfareRequest37(private val fragment: WalletFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.receiveNewCustomerWelfare(fragment.welfareIndex.toString(), WelfareReceiveHandler37(fragment))
    }
}
