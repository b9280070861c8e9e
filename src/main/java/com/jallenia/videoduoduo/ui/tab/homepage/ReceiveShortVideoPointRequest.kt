/*
 * Passes the given parameters to the API's receiveShortVideoPoint call.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.net.getApi

internal suspend fun receiveShortVideoPointRequest(
    params: HashMap<String, String>,
) = getApi().receiveShortVideoPoint(params)
