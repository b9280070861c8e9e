/*
 * Gives screens a shared ViewModel base. It builds its repository by reflection on first use and
 * runs network work through a launch helper: the work runs on the IO dispatcher, and the outcome
 * goes to success or error callbacks. A shared reward flow saves the new points and money locally,
 * then shows a success dialog. The dialog's action plays a reward video, requests doubled points,
 * and on success saves and shows the updated totals.
 */
package com.jallenia.videoduoduo.ui.base

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.apm.common.utility.a_2
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.ReportBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogHelper
import toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.session.LoginHelper

open class BaseViewModel<R : BaseRepository<*>> : ViewModel() {
    //mRepository实例化
    @get:JvmName("mRepositoryLazy")
    private val mRepository: R by lazy {
        // The class obtained from a_2.c needs a no-argument constructor, or the first access to
        // mRepository throws.
        a_2.c<R>(this).getDeclaredConstructor().newInstance()
    }

    fun commonReceivePoint(
        activity: Activity?,
        doubleSecret: String,
        showStorm: Boolean,
        type: Int,
        point: Int,
        money: Float,
        addPoint: Int = 0,
        isDouble: Boolean = false
    ) {
        // If there is no login info, nothing is saved locally, but the dialog still appears.
        val userInfo = LoginHelper.getLoginInfo()
        userInfo?.run {
            this.point = point
            this.money = money
            LoginHelper.saveLoginInfo(this)
        }
        // Example: type 0 with addPoint 0 shows 10, while type 1 with addPoint 0 shows 0.
        val showPoint =
            if (type == 0 && addPoint == 0) 10 else addPoint
        // The local save above runs before this check, so login info is updated even when there is
        // no activity to show the dialog.
        if (activity == null) {
            ToastUtil.showToast("当前网络不稳定，请重新操作")
            return
        }
        // The first lambda receives the dialog and starts the double-reward path; the second
        // lambda does nothing.
        DialogHelper.showStormSuccessAppDialog(activity, showStorm, type, point, money, showPoint,
            { it_value ->
                if (activity == null) {
                    ToastUtil.showToast("当前网络不稳定，请重新操作")
                } else {
                    (activity as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
                        it_value.dismiss()
                        launch({
                            // Sends the doubling secret passed in by the caller; this block runs
                            // on the IO dispatcher through launch.
                            execute { //双倍领取
                                getApi().receiveDoublePointOld(HashMap<String, String>().apply {
                                    put("doublePointSecret", doubleSecret)
                                })
                            }
                        }, {
                            // All three branches below act only on Success: they copy point, then
                            // money, then save. Any other result changes nothing, and the error
                            // callback is empty.
                            when (it) {
                                is Result.Success -> {
                                    userInfo?.point = it.data.point
                                }

                            }
                            when (it) {
                                is Result.Success -> {
                                    userInfo?.money = it.data.money
                                }

                            }

                            when (it) {
                                is Result.Success -> {
                                    userInfo?.run {
                                        LoginHelper.saveLoginInfo(this)
                                    }
                                }

                            }
                            // The follow-up dialog passes showStorm as false and no showPoint, and
                            // shows the totals returned by the doubling call.
                            if (it is Result.Success) {
                                if (activity == null) {
                                    ToastUtil.showToast("当前网络不稳定，请重新操作")
                                } else {
                                    userInfo?.run {
                                        DialogHelper.showStormSuccessAppDialog(
                                            activity,
                                            false,
                                            type,
                                            userInfo.point,
                                            userInfo.money
                                        )
                                    }

                                }
                            }
                        }, {

                        })
                    })
                }
            },
            {
            })
    }

    /**
     * The first call creates the repository through the lazy delegate.
     */
    fun getMRepository(): R {
        return mRepository
    }

    /**
     * Only a Success result reaches onSuccess; other results are ignored.
     */
    fun getReportPlan(onSuccess: (ReportBean) -> Unit = {}) {
        launch({
            execute {
                getApi().getReportPlan(HashMap())
            }
        }, {
            when(it){
                is Result.Success ->{
                    onSuccess(it.data)
                }
                else ->{

                }
            }
        })
    }


    //net
    fun <T> launch(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {},
    ): Job {
        // The job belongs to viewModelScope, so it is cancelled when the ViewModel is cleared.
        return viewModelScope.launch {
            val runCatching = kotlin.runCatching {
                // Only block runs on IO; onSuccess and onError run on the scope's own dispatcher,
                // outside runCatching.
                withContext(Dispatchers.IO) {
                    block()
                }
            }
            runCatching.onSuccess {
                onSuccess(it)
            }
            runCatching.onFailure {
                // The stack trace is logged before onError runs.
                LogHelper.logError(Log.getStackTraceString(it))
                onError(it)
            }
        }
    }
}
