/*
 * Passes the parameter map to the API's addVideoRecord call and returns that call's result.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

suspend fun requestAddVideoRecord(par: HashMap<String, String>) = getApi().addVideoRecord(par)
