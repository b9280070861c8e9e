/*
 * Forwards the given parameters to the daily task point endpoint.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.api

internal suspend fun receiveDailyTaskRequest(par: HashMap<String, String>) = api.receiveDailyTaskPoint(par)
