/*
 * Passes the parameter map to the API's dailyTaskPoint call and returns that call's result.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

suspend fun requestDailyTaskPoint(par: HashMap<String, String>) = getApi().dailyTaskPoint(par)
