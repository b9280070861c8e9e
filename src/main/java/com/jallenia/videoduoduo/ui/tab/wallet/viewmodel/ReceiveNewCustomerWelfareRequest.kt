/*
 * Passes the parameter map directly to the API's receiveNewCustomerWelfare call.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

suspend fun receiveNewCustomerWelfareRequest(params: java.util.HashMap<String, String>) =
    getApi().receiveNewCustomerWelfare(params)
