/*
 * Routes a point-claim Result. On success it updates the shared PointInfoHolder totals, saves the
 * returned point info as a gold record and calls onSuccess. On failure it shows the error message
 * as a toast and calls onReceiveLimit.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointInfoHolder
import toast.ToastUtil

fun handleReceiveFloatPackagePointResult(
    result: Result<LimitReceivePointBean>,
    onSuccess: (LimitReceivePointBean) -> Unit,
    onReceiveLimit: () -> Unit
) {
    when (result) {
        is Result.Success -> {
            val point = (result.data as LimitReceivePointBean)
            PointInfoHolder.pointInfo.money = point.pointInfo.money
            PointInfoHolder.pointInfo.point = point.pointInfo.point
            // Set before saveGoldRecord, so the stored record is tagged with account type 3.
            point.pointInfo.accountType = 3
            GoldRecordBean().saveGoldRecord(
                point.pointInfo
            )
            onSuccess(point)
        }
        is Result.Failure -> {
            ToastUtil.show(result.errorMsg)
            onReceiveLimit()
        }
    }
}
