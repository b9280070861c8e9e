/*
 * Runs requestDoubleSignPoint inside execute with an empty parameter map.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute

internal suspend fun receiveDoubleSignPoint() = execute {
    requestDoubleSignPoint(hashMapOf())
}
