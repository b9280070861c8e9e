/*
 * Runs requestFloatPackagePoint inside execute for the given point count.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute

internal suspend fun receiveFloatPackagePoint(pointNum: Int) = execute {
    requestFloatPackagePoint(pointNum)
}
