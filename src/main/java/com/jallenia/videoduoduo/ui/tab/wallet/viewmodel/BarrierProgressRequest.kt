/*
 * Requests barrier progress from the API with an empty parameter map.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.api

internal suspend fun requestBarrierProgress() = api.barrierProgress(hashMapOf())
