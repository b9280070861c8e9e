/*
 * Turntable screen logic: it formats a stored usage timestamp and runs two turntable requests, one
 * for the wheel data and one for a draw. Each request shows a toast and stops when the activity is
 * null, then runs the API call through the base `launch` wrapped in `execute`. The result is split
 * into `Result.Success`, which goes to the caller's callback, and `Result.Failure`, which shows
 * the server message.
 */
package com.jallenia.videoduoduo.ui.earn.viewmodel

import android.app.Activity
import com.jallenia.videoduoduo.bean.GetLuckBean
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import toast.ToastUtil
import java.text.SimpleDateFormat

class SignViewModel : BaseViewModel<BaseRepository<*>>() {


    //格式化为 yyyy-MM-dd，无有效时间时返回提示文案
    fun getLastSignDate(): String {

        // 创建 SimpleDateFormat 对象指定日期格式
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // The value is read as epoch milliseconds, since `SimpleDateFormat.format` accepts a
        // `Number`; zero or a negative value returns the retry message instead of a date.
        if (TeenageModeUtils.getUsedTime() > 0) {
            return sdf.format(TeenageModeUtils.getUsedTime())
        }
        return "当前网络不稳定，请重新操作"
    }

    /**
     * 获取转盘数据
     */
    fun getTurntableData(
        activity: Activity?,
        onSuccess: (LuckBean) -> Unit,
    ) {
        // The activity is only null-checked and is never passed on.
        if (activity == null) {
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }
        launch(
            block = {
                execute {
                    // The request is sent with an empty parameter map.
                    getApi().turntableInfoV2(HashMap<String, Int>())
                }
            },
            onSuccess = {
                if (it is Result.Success) {
                    onSuccess.invoke(it.data)
                }
                if (it is Result.Failure) {
                    ToastUtil.show(it.errorMsg)
                }
            },
            onError = {
                ToastUtil.show("当前网络不稳定，请重新操作")
            })
    }


    // 转盘抽奖
    fun turntableDraw(
        activity: Activity?,
        onSuccess: (GetLuckBean) -> Unit,
        onError: () -> Unit,
    ) {
        if (activity == null) {
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }
        launch(
            block = {
                execute {
                    getApi().turntableDrawV2(HashMap<String, Int>())
                }
            },
            onSuccess = {
                if (it is Result.Success) {
                    val goldRecordBean = GoldRecordBean()
                    // The gold record is saved with source code 9 before the callback runs, so it
                    // exists before the caller reacts.
                    goldRecordBean.saveGoldRecordByOther(it.data.receivePoint, 9)
                    onSuccess.invoke(it.data)
                }
                if (it is Result.Failure) {
                    // Both server failures and thrown errors call `onError` before the toast, so
                    // the caller can reset its state either way.
                    onError.invoke()
                    ToastUtil.show(it.errorMsg)
                }
            },
            onError = {
                onError.invoke()
                ToastUtil.show("当前网络不稳定，请重新操作")
            })
    }
}
