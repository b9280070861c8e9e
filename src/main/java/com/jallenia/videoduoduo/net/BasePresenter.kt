/*
 * Serves as a ViewModel base that builds a repository of the subclass's repository type and shares
 * a reward-claiming flow. commonReceivePoint stores the new totals, shows a success dialog and,
 * from that dialog's action, plays a rewarded video. When the video rewards, it calls launch to
 * request doubled points, then saves and shows the updated totals. launch runs its block on the IO
 * dispatcher within viewModelScope, so work stops when the ViewModel is cleared.
 */
package com.jallenia.videoduoduo.net

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.apm.common.utility.a_2
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.session.LoginHelper
import toast.ToastUtil

/**
 * @Description 基类Presenter
 */
open class BasePresenter<R : BaseRepository<*>> : ViewModel() {

    /**
     * 通过泛型参数反射创建的Repository
     */
    val mRepository: R by lazy {
        // Built on first access only, and R needs a constructor without parameters, since none are
        // passed to newInstance.
        a_2.c<R>(this).getDeclaredConstructor().newInstance()
    }

    /**
     * 领取奖励相关的UI的公共点
     */
    fun commonReceivePoint(
        activity: Activity?,
        doubleSecret:String,
        isStorm:Boolean,
        receivePoint: Int, point: Int, money: Float,
        extraPoint: Int = 0,
        isSilent: Boolean = false,
    ) {
        // The cached totals are saved before the activity check, so they persist even when no
        // dialog can be shown.
        val userInfo = LoginHelper.getLoginInfo()
        if (userInfo != null) {
            userInfo.point = point
            userInfo.money = money
            LoginHelper.saveLoginInfo(userInfo)
        }

        // Shows 10 only when both counts are zero; for example, receivePoint 5 and extraPoint 0
        // give 0.
        val dialogPoint = if (receivePoint == 0 && extraPoint == 0) 10 else extraPoint
        if (activity == null) {
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }
        DialogHelper.showStormSuccessAppDialog(
            activity,
            isStorm,
            receivePoint,
            point,
            money,
            dialogPoint,
            {
                // Kept in a local because it is shadowed inside the nested lambdas, and the dialog
                // is dismissed once the video rewards; the activity must be an AdBaseActivity or
                // the cast fails.
                val dialog = it
                if (activity == null) {
                    ToastUtil.show("当前网络不稳定，请重新操作")
                    return@showStormSuccessAppDialog
                }
                (activity as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
                    dialog.dismiss()
                    launch({
                        val par = HashMap<String, String>()
                        par["doublePointSecret"] =doubleSecret
                        execute { api.receiveDoublePointOld(par) }
                    }, {
                        // Failures are dropped here and onError is empty, so only a success
                        // updates the totals and opens a second dialog, this time with isStorm
                        // false.
                        if (it is Result.Success) {
                            userInfo?.point = it.data.point
                            userInfo?.money = it.data.money
                            userInfo?.let {
                                LoginHelper.saveLoginInfo(it)
                            }
                            if (activity == null) {
                                ToastUtil.show("当前网络不稳定，请重新操作")
                                return@launch
                            }
                            userInfo?.let {
                                DialogHelper.showStormSuccessAppDialog(
                                    activity,
                                    false,
                                    receivePoint,
                                    it.point,
                                    it.money,)
                            }

                        }
                    }, {})
                })
            },
            {})
    }

    /**
     * The block runs on IO, while onSuccess and onError resume in viewModelScope's context.
     */
    fun <T> launch(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {}
    ): Job {
        return viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    block()
                }
            }.onSuccess {
                onSuccess(it)
            }.onFailure {
                // The stack trace is logged before the caller's handler runs.
                LogHelper.logError(Log.getStackTraceString(it))
                onError(it)
            }
        }
    }
}
