/*
 * On a message whose what is 1, refetches the fragment's earn point info; returning false still
 * lets the Handler's own handleMessage run.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.os.Handler
import android.os.Message

class HotVideoRefreshHandler(private val fragment: HotVideoEarnFragment) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                fragment.mViewModel.getEarnPointInfoV2()
            }
        }
        return false
    }
}
