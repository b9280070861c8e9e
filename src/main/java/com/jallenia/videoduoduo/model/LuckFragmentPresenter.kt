/*
 * Serves the lucky-wheel and daily sign-in screen by calling reward endpoints and passing the
 * results back to the caller. Each method runs its request through launch with execute. Success
 * data goes to a caller callback, and a Failure or the error lambda shows a toast. startSign
 * chains several calls. It loads the earn-gold info and signs in only when the stored sign date is
 * not today. It then saves the date and the new balances, shows a success dialog and, after a
 * rewarded video, requests a doubled reward. onSuccess receives the same earn-gold object that
 * these steps change.
 */
package com.jallenia.videoduoduo.model

import android.app.Activity
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.EarnGoldBean
import com.jallenia.videoduoduo.bean.GetLuckBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.bean.GetVideoBean
import com.jallenia.videoduoduo.net.BasePresenter
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.ThreadUtil
import app.events.SignSuccessEvent
import toast.ToastUtil
import user.session.LoginHelper

class LuckFragmentPresenter: BasePresenter<BaseRepository<*>>() {
    fun getTurntableData(activity: Activity?, onSuccess:(luckBean: LuckBean?)->Unit){
        // When activity is null, only the network-unstable toast is shown and no request is sent.
        if(activity==null){
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }
        // Three lambdas go to launch: the request, the Result handler, and a third that shows the
        // generic network-unstable toast.
        launch({
            execute {
                getApi().turntableInfo(HashMap())
            }
        },{
           when(it){
               is Result.Success -> {
                   // The data may be null, as the callback's nullable LuckBean parameter allows.
                   onSuccess.invoke(it.data)
               }

               is Result.Failure -> {
                   ToastUtil.show(it.errorMsg)
               }
           }
        },{
            ToastUtil.show("当前网络不稳定，请重新操作")
        })
    }

    /**
     * onError runs for both a Failure result and the error lambda, before its toast, so the caller
     * can reset its UI either way. When activity is null, no callback runs.
     */
    fun turntableDraw(activity: Activity?, onSuccess:(getLuckBean: GetLuckBean?)->Unit, onError: ()->Unit){
        if(activity==null){
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }
        launch({
            execute {
                getApi().turntableDraw(HashMap())
            }
        },{
            when(it){
                is Result.Success -> {
                    onSuccess.invoke(it.data)
                }

                is Result.Failure -> {
                    onError.invoke()
                    ToastUtil.show(it.errorMsg)
                }
            }
        },{
            onError.invoke()
            ToastUtil.show("当前网络不稳定，请重新操作")
        })
    }

    fun getAgainNumber(activity: Activity?, onSuccess:(getVideoBean: GetVideoBean?)->Unit){
        if(activity==null){
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }
        // The request sends an empty parameter map, like every other call in this class.
        launch({
            execute {
                getApi().getAgainNumber(HashMap())
            }
        },{

        },{
            ToastUtil.show("当前网络不稳定，请重新操作")
        })
    }

    /**
     * 展示奖励积分
     * @param activity 当前Activity
     * @param receivePoint 本次领取积分
     * @param point 当前用户积分
     * @param money 本次所得奖励金额
     * @param type 领取类型
     * */
    fun showReceivePoint(activity: Activity?, receivePoint:Int, point:Int, money:Float, type: Int, onSuccess: () -> Unit){
        // No request is made here, and onSuccess runs as soon as commonReceivePoint returns.
        if(activity==null){
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }
        commonReceivePoint(activity,"",false,receivePoint,point,money,type,true)
        onSuccess()
    }
    /**
     * 开始签到
     * */
    fun startSign(activity: Activity?, onSuccess:(earnGoldBean: EarnGoldBean?)->Unit) {
        // Unlike the other methods, activity is not checked up front, so the earn-gold and sign
        // requests are still sent when it is null. It is checked only before a dialog is shown.
        launch({
            execute {
                getApi().getEarnGoldInfo(HashMap())
            }
        }, { earnPageInfo ->
            when (earnPageInfo) {
                is Result.Success -> {
                    // earnGoldInfo is the same object as earnPageInfo.data, so the increments and
                    // flags set below also change what onSuccess receives.
                    val earnGoldInfo = earnPageInfo.data
                    // The stored date and DateUtil2.TimeUtils.todayDate() are compared as exact strings,
                    // so both must come from the same date format.
                    val lastSignDate = ThreadUtil.Holder.getContext().getSharedPreferences("sign:lastDate", 0).getString("sign:lastDate", "")
                    // 今日尚未签到时才执行签到
                    if (lastSignDate != DateUtil2.TimeUtils.todayDate()) {
                        // On this path onSuccess is called only from the dialog callbacks. Of the
                        // two request results, only Success is matched.
                        launch({
                            execute {
                                getApi().doSign(HashMap())
                            }
                        }, {
                            when (it) {
                                is Result.Success -> {
                                    // The event is posted before today's date is saved.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(SignSuccessEvent())
                                    // 记录今日已签到
                                    val context = ThreadUtil.Holder.getContext()
                                    val today = DateUtil2.TimeUtils.todayDate()
                                    // Mode 0 is Context.MODE_PRIVATE. The preferences file and the
                                    // key share one name, which startSign also reads above.
                                    val editor = context.getSharedPreferences("sign:lastDate", 0).edit()
                                    editor.putString("sign:lastDate", today)
                                    editor.apply()
                                    // days is read before the increment below, so both hold the
                                    // same number. For example, with continuityDays 3, days is 4
                                    // and the field becomes 4.
                                    var days = earnPageInfo.data.continuityDays + 1
                                    earnGoldInfo!!.continuityDays += 1
                                    val loginBean = LoginHelper.getLoginInfo()
                                    val point = it.data.point
                                    val money = it.data.money
                                    // The stored balances are refreshed only when login info
                                    // exists. Otherwise the server's point and money values are
                                    // dropped.
                                    if (loginBean != null) {
                                        loginBean.point = point
                                        loginBean.money = money.toFloat()
                                        LoginHelper.saveLoginInfo(loginBean)
                                    }
                                    // Returning here leaves the result lambda after the date and
                                    // balances are saved, so no dialog appears and onSuccess is
                                    // not called.
                                    if(activity==null){
                                        ToastUtil.show("当前网络不稳定，请重新操作")
                                        return@launch
                                    }
                                    // The first lambda receives the dialog and starts the
                                    // double-reward flow. The second calls onSuccess with the
                                    // updated info.
                                    DialogHelper.showSignSuccessDialog(activity, days,  it.data.receivePoint, { signDialog ->
                                        if(activity==null){
                                            ToastUtil.show("当前网络不稳定，请重新操作")
                                            return@showSignSuccessDialog
                                        }
                                        (activity as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
                                            launch({
                                                val param = HashMap<String,String>()
                                                // The secret comes from the first earn-gold
                                                // response, not from the sign response.
                                                val doubleSignedSecret = (earnPageInfo as Result.Success).data.doubleSignedSecret
                                                param["doublePointSecret"] = doubleSignedSecret
                                                execute {
                                                    getApi().receiveDoublePointOld(param)
                                                }
                                            }, {
                                                when(it){
                                                    is Result.Success -> {
                                                        // The dialog is dismissed only on a Success result;
                                                        // a Failure only shows a toast.
                                                        signDialog.dismiss()
                                                        val loginBean = LoginHelper.getLoginInfo()
                                                        val point = it.data.point
                                                        val money = it.data.money
                                                        if (loginBean != null) {
                                                            loginBean.point = point
                                                            loginBean.money = money
                                                            LoginHelper.saveLoginInfo(loginBean)
                                                        }
                                                        // Setting doubleSigned to 1 records in the info
                                                        // passed to onSuccess that the reward was doubled.
                                                        earnGoldInfo!!.doubleSigned = 1
                                                        if(activity==null){
                                                            ToastUtil.show("当前网络不稳定，请重新操作")
                                                            return@launch
                                                        }
                                                        DialogHelper.showStormSuccessAppDialog(activity,false,it.data.receivePoint,it.data.point,
                                                            it.data.money,0,{}){
                                                            if(activity==null){
                                                                ToastUtil.show("当前网络不稳定，请重新操作")
                                                            }
                                                        }
                                                        // onSuccess is called right after the result dialog
                                                        // is requested, not when that dialog closes.
                                                        onSuccess(earnGoldInfo)
                                                    }

                                                    is Result.Failure -> {
                                                        ToastUtil.show(it.errorMsg)
                                                    }
                                                }
                                            }, {
                                                ToastUtil.show("当前网络不稳定，请重新操作")
                                            })
                                        })
                                    }, {
                                        // onSuccess runs before the activity check, so the caller
                                        // is notified even when activity is null.
                                        onSuccess(earnGoldInfo)
                                        if(activity==null){
                                            ToastUtil.show("当前网络不稳定，请重新操作")
                                        }
                                    })
                                }
                            }
                        }, {
                            ToastUtil.show("当前网络不稳定，请重新操作")
                        })
                    } else {
                        // When the user has already signed today, no sign request is sent and the
                        // info is passed on unchanged.
                        onSuccess(earnGoldInfo)
                    }
                }
            }
        }, {
            // Error lambda of the first request; neither the sign request nor onSuccess happens.
            ToastUtil.show("当前网络不稳定，请重新操作")
        })
    }
}
