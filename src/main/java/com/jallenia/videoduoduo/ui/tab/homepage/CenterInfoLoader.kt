/*
 * Runs the center info request through execute and returns its Result.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.bean.CenterInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute

internal suspend fun loadCenterInfo(): Result<CenterInfoBean> = execute { centerInfoRequest() }
