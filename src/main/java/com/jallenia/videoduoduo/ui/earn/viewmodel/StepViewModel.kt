/*
 * Requests a gold reward for a step count. It first checks that TeenageModeUtils has a stored
 * time, then sends the step number to the stepReward API. A Success result is tagged, saved as a
 * gold record and passed to onSuccess. A missing time, a non-Success result or a failed call
 * invokes onError, and a null activity only shows a toast.
 */
package com.jallenia.videoduoduo.ui.earn.viewmodel

import android.app.Activity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import toast.ToastUtil
import java.text.SimpleDateFormat

class StepViewModel: BaseViewModel<BaseRepository<*>>() {
    // Formatted date of the stored time, or the network error message when no time is available
    fun formatTimestampDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
       // Zero or a negative value falls through to the message text instead of a date.
       return if (TeenageModeUtils.getUsedTime() > 0){
            sdf.format(TeenageModeUtils.getUsedTime())
        }else{
            "当前网络不稳定，请重新操作"
        }
    }

    fun requestStepReward(
        activity: Activity?, stepNum: Int, onSuccess: (ReceiveGoldData) -> Unit,onError:()->Unit
    ) {
        activity?.run {
            val mills = formatTimestampDate()
            // The message text doubles as the no-time marker, so the two literals must stay
            // identical or requests go out without a stored time.
            if (mills == "当前网络不稳定，请重新操作"){
                onError()
            }else{
                launch({
                    val map = HashMap<String, String>()
                    map["stepNum"] = stepNum.toString()
                    execute {
                        getApi().stepReward(map)
                    }
                }, {
                    // Results other than Success, and failed calls, call onError.
                    if (it is Result.Success) {
                        // The type is set before saving, so the stored record carries 10.
                        it.data.accountType = 10
                        GoldRecordBean().saveGoldRecord(it.data)
                        onSuccess.invoke(it.data)
                    } else {
                        onError()
                    }
                }, {
                    onError()
                })
            }

        } ?: run {
            // Without an activity neither callback runs and no request is made.
            ToastUtil.show("当前网络不稳定，请重新操作")
        }
    }
}
