/*
 * Sends pointNum to receiveFloatPackagePoint as the string field "point", so 50 becomes "50".
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

internal suspend fun requestFloatPackagePoint(pointNum: Int) =
    getApi().receiveFloatPackagePoint(hashMapOf("point" to pointNum.toString()))
