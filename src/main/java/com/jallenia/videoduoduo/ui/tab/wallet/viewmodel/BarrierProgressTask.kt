/*
 * Runs the barrier progress request through execute for WalletViewModel.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute

/**
 * 阶段任务进度
 */
internal suspend fun WalletViewModel.barrierProgressTask() = execute {
    requestBarrierProgress()
}
