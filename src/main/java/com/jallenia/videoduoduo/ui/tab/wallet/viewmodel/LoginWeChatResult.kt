/*
 * Applies a login result. On success it saves the login info, copies continuityDays and point into
 * PointInfoHolder, then calls onSuccess.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointInfoHolder
import user.session.LoginHelper

internal fun handleLoginResult(result: Result<LoginInfoBean>, onSuccess: () -> Unit) {
    // Other results are ignored, and no callback runs.
    if (result is Result.Success) {
        LoginHelper.saveLoginInfo(result.data)
        PointInfoHolder.pointType = result.data.continuityDays
        PointInfoHolder.pointInfo.point = result.data.point
        onSuccess()
    }
}
