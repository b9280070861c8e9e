/*
 * Gives a ready-made () -> Unit whose invoke does nothing, for callers that need a callback.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

/**
 * 完成视频任务的默认空回调。
 */
internal object CompleteVideoTaskNoOp : () -> Unit {
    override fun invoke() {}
}
