/*
 * Turns a sign-in Result into callbacks. On success it tags the data as account type 1 and saves
 * it as a gold record. It then copies money and point into PointInfoHolder, bumps pointType, calls
 * onSuccess and posts a SignSuccessEvent on the default EventBus. On failure it still calls
 * onFailure, passing a fresh ReceiveGoldData filled from the holder's current totals and the
 * stored double-point secret.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import app.events.SignSuccessEvent

fun handleSignInResult(
    result: Result<ReceiveGoldData>,
    onSuccess: (ReceiveGoldData) -> Unit,
    onFailure: (ReceiveGoldData) -> Unit
) {
    when (result) {
        is Result.Success -> {
            result.data.accountType = 1
            GoldRecordBean().saveGoldRecord(
                result.data as ReceiveGoldData
            )
            PointInfoHolder.pointInfo.money = result.data.money
            PointInfoHolder.pointInfo.point = result.data.point
            // Incremented once for each successful sign-in result handled here.
            PointInfoHolder.pointType += 1
            onSuccess(result.data as ReceiveGoldData)
            //签到成功事件bus
            org.greenrobot.eventbus.EventBus.getDefault().post(SignSuccessEvent())
        }

        is Result.Failure -> {
            onFailure(ReceiveGoldData().apply {
                accountType = 1
                // Reads the saved secret, falling back to an empty string when nothing is stored.
                doublePointSecret = MMKVUtil.get("double_point_secret", "") as String
                point = PointInfoHolder.pointInfo.point
                money = PointInfoHolder.pointInfo.money
            })
        }
    }
}
