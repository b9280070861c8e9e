/*
 * Forwards the given parameter map unchanged to the API's receiveDoublePoint call.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.getApi

suspend fun doublePointInner(map: HashMap<String, String>) = getApi().receiveDoublePoint(map)
