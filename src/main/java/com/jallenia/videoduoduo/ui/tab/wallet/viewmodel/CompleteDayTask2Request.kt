/*
 * Forwards the given parameters to the v4 daily task point endpoint.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.api

internal suspend fun v4ReceiveDailyTaskRequest(par: HashMap<String, String>) = api.v4ReceiveDailyTaskPoint(par)
