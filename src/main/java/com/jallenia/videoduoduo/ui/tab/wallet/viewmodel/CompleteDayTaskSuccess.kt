/*
 * Handles a successful daily-task reward. Each handler tags the returned ReceiveGoldData with an
 * account type derived from the task type, saves a gold record and calls the success callback. It
 * then copies the new point and money into taskCenterLiveData and PointInfoHolder. One variant
 * takes a PointDailyTask and also increments its completeNumber. The other takes a bare type and
 * also posts a GoldChangedEvent. Both ignore results that are not a success.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import app.events.GoldChangedEvent
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.TaskCenterData.PointDailyTask
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.util.PointInfoHolder

internal fun WalletViewModel.handleCompleteDayTaskSuccess(
    result: Result<ReceiveGoldData>,
    dayTask: PointDailyTask,
    onSuccess: (ReceiveGoldData) -> Unit
) {
    when (result) {
        is Result.Success -> {
            // The task type maps to an account type: for example, type 100 gives 3, and any
            // unlisted type, such as 4, gives 99.
            result.data.accountType = when (dayTask.type) {
                2 -> 2
                99 -> 1
                100 -> 3
                101 -> 5
                102 -> 8
                else -> 99
            }
            //保存金币记录
            GoldRecordBean().saveGoldRecord(result.data)
            onSuccess(result.data)
            //完成后相应进度改变状态
            if (dayTask.type == 2 || dayTask.type == 4)
                // Only types 2 and 4 increment completeNumber, which changes the caller's task
                // object in place.
                dayTask.completeNumber += 1

            //赋值金币信息，通过livedata修改数据
            taskCenterLiveData.value?.run {
                point = result.data.point
                money = result.data.money
                PointInfoHolder.pointInfo.money = result.data.money
                PointInfoHolder.pointInfo.point = result.data.point
                // The same object is assigned back so that observers are notified of the fields
                // changed in place.
                taskCenterLiveData.value = this@run
            }
        }
        else -> {}
    }
}

fun WalletViewModel.completeDayTaskSuccess(
    type: Int,
    onSuccess: (ReceiveGoldData) -> Unit,
    result: Result<ReceiveGoldData>
) {
    if (result !is Result.Success) return

    result.data.apply {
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
        PointInfoHolder.pointInfo.money = it.money!!
        PointInfoHolder.pointInfo.point = it.point
        taskCenterLiveData.value = it
    }
}
