/*
 * Wraps the number in a one-entry parameter map and sends the new-customer welfare request through
 * execute.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute

suspend fun receiveNewCustomerWelfare(number: String) = run {
    val params = hashMapOf<String, String>().apply {
        put("number", number)
    }
    execute {
        receiveNewCustomerWelfareRequest(params)
    }
}
