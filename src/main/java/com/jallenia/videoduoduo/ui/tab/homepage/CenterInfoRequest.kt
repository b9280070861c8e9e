/*
 * Calls the API's centerInfo with an empty parameter map.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.net.getApi

internal suspend fun centerInfoRequest() = getApi().centerInfo(hashMapOf())
