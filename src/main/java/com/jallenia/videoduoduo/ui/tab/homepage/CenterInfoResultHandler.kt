/*
 * On success, copies the signed flags and the streak days into the shared holders, then calls
 * onSuccess.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.bean.CenterInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder

internal inline fun handleCenterInfo(
    result: Result<CenterInfoBean>,
    onSuccess: () -> Unit,
) {
    // Any other result changes nothing, and onSuccess is not called.
    if (result is Result.Success) {
        val centerInfoBean = result.data
        TaskCenterHolder.taskCenterData.run {
            signed = centerInfoBean.signed
            doubleSigned = centerInfoBean.doubleSigned
        }
        PointInfoHolder.continuityDays = centerInfoBean.continuityDays
        onSuccess()
    }
}
