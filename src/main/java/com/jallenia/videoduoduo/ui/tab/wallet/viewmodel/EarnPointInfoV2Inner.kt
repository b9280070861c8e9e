/*
 * Serves the V2 request through getEarnPointInfoV4, sending an empty parameter map.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

suspend fun earnPointInfoV2Inner() =
    getApi().getEarnPointInfoV4(hashMapOf())
