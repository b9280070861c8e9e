/*
 * Applies the reward call's outcome. On success it updates the shared balance, records the gain
 * and calls onSuccess. On failure it shows the error message and calls onReceiveLimit.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointInfoHolder
import toast.ToastUtil

internal inline fun handleReceiveShortVideoPoint(
    result: Result<LimitReceivePointBean>,
    onSuccess: (LimitReceivePointBean) -> Unit,
    onReceiveLimit: () -> Unit,
) {
    // Results that are neither a success nor a failure call no callback.
    when (result) {
        is Result.Success -> {
            val limitReceivePointBean = result.data
            PointInfoHolder.pointInfo.apply {
                money = limitReceivePointBean.pointInfo.money
                point = limitReceivePointBean.pointInfo.point
            }
            // accountType is set to 4 on the returned pointInfo before it is saved as a gold
            // record.
            limitReceivePointBean.pointInfo.accountType = 4
            GoldRecordBean().saveGoldRecord(limitReceivePointBean.pointInfo)
            onSuccess(limitReceivePointBean)
        }

        is Result.Failure -> {
            ToastUtil.showToast(result.errorMsg)
            onReceiveLimit()
        }

        else -> Unit
    }
}
