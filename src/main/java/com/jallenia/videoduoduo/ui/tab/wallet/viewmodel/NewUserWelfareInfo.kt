/*
 * Runs newUserWelfareInfoInner inside execute and returns whatever execute produces.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute

suspend fun newUserWelfareInfo() =
    execute { newUserWelfareInfoInner() }
