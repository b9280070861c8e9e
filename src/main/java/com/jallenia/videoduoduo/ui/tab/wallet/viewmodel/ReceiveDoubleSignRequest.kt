/*
 * Passes the parameter map straight to the API's receiveDoubleSignPoint call.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

internal suspend fun requestDoubleSignPoint(params: HashMap<String, String>) =
    getApi().receiveDoubleSignPoint(params)
