/*
 * Calls the API's doSign endpoint directly; signIn wraps it in execute.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

suspend fun signInRequest() = getApi().doSign()
