/*
 * Adapter that runs the given action when invoked, nothing more.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

class SeeVideoRewardAdCallback(private val onAdFinished: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        onAdFinished.invoke()
    }
}
