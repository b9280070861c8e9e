/*
 * Waits 500 ms and then asks the view model to reload earn-point info, so it must run inside a
 * coroutine.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import kotlinx.coroutines.delay

internal class EarnPointRefreshTask(private val fragment: WalletFragment) {

    suspend fun run() {
        delay(500)
        fragment.mViewModel.getEarnPointInfo()
    }

}
