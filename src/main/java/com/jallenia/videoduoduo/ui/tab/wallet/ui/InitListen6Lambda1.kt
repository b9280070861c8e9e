/*
 * A shared no-op callback for places that require a () -> Unit listener.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

//空回调
internal object InitListen6Lambda1 : () -> Unit{
    override fun invoke() {
    }

}
