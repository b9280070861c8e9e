/*
 * Calls the API's pointInfo method with a new, empty parameter map.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

suspend fun pointInfoInner() = getApi().pointInfo(hashMapOf())
