/*
 * Applies a double-sign reward result. On success it updates the shared money, point and
 * doubleSigned state before calling onSuccess, so the callback sees the new values. Otherwise only
 * onFailure runs.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder

internal fun handleDoubleSignResult(
    result: Result<ReceiveGoldData>,
    onSuccess: (ReceiveGoldData) -> Unit,
    onFailure: () -> Unit
) {
    if (result is Result.Success) {
        // Sets accountType to 1 on the returned data before it reaches onSuccess.
        result.data.accountType = 1
        PointInfoHolder.pointInfo.money = result.data.money
        PointInfoHolder.pointInfo.point = result.data.point
        TaskCenterHolder.taskCenterData.doubleSigned = 1
        onSuccess(result.data)
    } else {
        onFailure()
    }
}
