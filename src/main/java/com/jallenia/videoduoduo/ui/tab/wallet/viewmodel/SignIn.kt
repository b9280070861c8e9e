/*
 * Runs the sign-in request through execute and returns its result.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute

suspend fun signIn() = execute {
    signInRequest()
}
