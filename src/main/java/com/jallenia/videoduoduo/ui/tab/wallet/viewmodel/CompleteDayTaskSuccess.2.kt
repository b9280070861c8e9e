package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import app.events.GoldChangedEvent
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointInfoHolder

fun WalletViewModel.completeDayTaskSuccess(
    type: Int,
    onSuccess: (ReceiveGoldData) -> Unit,
    result: Result<ReceiveGoldData>
) {
    // Anything but success does nothing: no record, callback, event or update.
    if (result !is Result.Success) return

    result.data.apply {
        // Unlisted types fall back to 99; for example 101 maps to 5.
        accountType = when (type) {
            2 -> 2
            99 -> 1
            100 -> 3
            101 -> 5
            102 -> 8
            else -> 99
        }
    }
    // 存储金币变化记录
    GoldRecordBean().saveGoldRecord(result.data)

    onSuccess.invoke(result.data)
    org.greenrobot.eventbus.EventBus.getDefault().post(GoldChangedEvent())
    // 同步最新积分和金额
    taskCenterLiveData.value?.let {
        it.point = result.data.point
        it.money = result.data.money
        PointInfoHolder.pointInfo.money = it.money
        PointInfoHolder.pointInfo.point = it.point
        // Reassigning the same object notifies observers of the new point and money.
        taskCenterLiveData.value = it
    }
}
