/*
 * Requests earn-point info from the API, sending an empty parameter map.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

suspend fun earnPointInfoInner() =
    getApi().getEarnPointInfo(hashMapOf())
