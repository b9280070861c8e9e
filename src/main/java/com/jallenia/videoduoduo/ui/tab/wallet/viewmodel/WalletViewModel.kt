/*
 * Holds the wallet tab's state as LiveData and fills it from network requests. Most methods hand a
 * suspend request to the base launch helper and, on a Result.Success, write the response into
 * LiveData. Several also copy balances into the shared PointInfoHolder and TaskCenterHolder
 * objects, so code outside this view model reads the same numbers. The reward-claim methods change
 * point and money on the task-center value already held, so they update it only after
 * getEarnPointInfo or getEarnPointInfoV2 has stored one. A few checks read MMKV flags instead of
 * the network, and initShakeInfo calls the API directly on the IO dispatcher.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.bean.NewUserWelfareBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.StormBean
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.TaskCenterHolder
import com.ralterix.android.tools.network.model.ShakeInfo
import user.session.LoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class WalletViewModel : BaseViewModel<BaseRepository<*>>() {

    //用户积分信息
    val pointInfoLiveData = MutableLiveData<PointInfoBean>()
    val newUserWelfareLiveData = MutableLiveData<MutableList<NewUserWelfareBean>>()
    /**
     * Derived from the server's doubleSigned field: a value of 0 gives true, any other value gives
     * false.
     */
    val doubleSignedLiveData = MutableLiveData<Boolean>()
    val taskCenterLiveData = MutableLiveData<TaskCenterData>()
    /**
     * Filled only by loadBarrierProgress.
     */
    val stormLiveData = MutableLiveData<StormBean>()
    /**
     * Posted by initShakeInfo after it switches back to the main thread.
     */
    val shakeInfoLiveData = MutableLiveData<ShakeInfo>()
    //今天是否已签到
    val isSign = MutableLiveData<Boolean>()

    // The wallet tab reads the same state under these names.
    val pointInfo: MutableLiveData<PointInfoBean> get() = pointInfoLiveData
    val taskCenterData: MutableLiveData<TaskCenterData> get() = taskCenterLiveData
    val newUserWelfareList: MutableLiveData<MutableList<NewUserWelfareBean>> get() = newUserWelfareLiveData

    /**
     * Thin delegates, so either name triggers the same request and writes the same LiveData.
     */
    fun loadPointInfo() = getPointInfo()
    fun loadWelfareData() = getNewUserWelfareInfo()
    fun loadTaskData() = getEarnPointInfo()
    fun wechatLogin(code: String, onSuccess: () -> Unit) = loginByWeChat(code, onSuccess)

    
    //获取新人福利信息

    fun getNewUserWelfareInfo() {

        // When the per-user flag is set no request is made and newUserWelfareLiveData keeps
        // whatever value it had.
        if (isNewUserWelfareReceived()){ return }

        launch({

            newUserWelfareInfo()

        },{
            if (it is Result.Success){
                // The whole list is replaced, not merged with an earlier one.
                newUserWelfareLiveData.value = it.data!!
            }
        })
    }
    
    fun getPointInfo() {
        launch({
            pointInfo()
        },{
            if (it is Result.Success){
                val model = pointInfoLiveData
                // The holder is written before the LiveData, so an observer that reads
                // PointInfoHolder while being notified already sees the new data.
                PointInfoHolder.pointInfo = it.data
                model.value = it.data!!
            }
        })
    }

    //获取每日签到信息
    fun getEarnPointInfo() {
        launch({
            earnPointInfo()
        },{
            if (it is Result.Success){
                TaskCenterHolder.taskCenterData = it.data
                // For example signed 1 and doubleSigned 0 give isSign true and
                // doubleSignedLiveData true; signed 0 and doubleSigned 1 give false for both.
                isSign.value = it.data!!.signed == 1
                taskCenterLiveData.value = it.data!!
                doubleSignedLiveData.value = it.data!!.doubleSigned == 0
                LogHelper.logError("是否签到2" +(it.data!!.doubleSigned == 0))
            }
        })
    }

    //获取每日签到信息(V2)
    fun getEarnPointInfoV2() {
        launch({
            earnPointInfoV2()
        },{
            if (it is Result.Success){
                // Same mapping as getEarnPointInfo, but the data comes from the V2 request;
                // completeDayTaskHot reloads through this method.
                TaskCenterHolder.taskCenterData = it.data
                isSign.value = it.data!!.signed == 1
                taskCenterLiveData.value = it.data!!
                doubleSignedLiveData.value = it.data!!.doubleSigned == 0
                LogHelper.logError("是否签到2" +(it.data!!.doubleSigned == 0))
            }
        })
    }

    /**
     * 每日签到
     */
    fun signIn(isDouble :(ReceiveGoldData) -> Unit, onFailure:(ReceiveGoldData) -> Unit){
        launch({
            // The call with no arguments resolves to the sign-in request, not to this two-argument
            // method.
            signIn()
        },{
            handleSignInResult(it, isDouble, onFailure)
        })
    }

    /**
     * 双倍奖励
     */
    fun doublePoint(doublePointSecret: String, onSuccess:(ReceiveGoldData) -> Unit){
        launch({
            // The one-argument call resolves to the request, not to this method.
            doublePoint(doublePointSecret)
        },{
            if (it is Result.Success){

                val model = taskCenterLiveData
                val taskCenterData = model.value
                taskCenterData?.let { taskCenter ->
                    it.data.apply {
                        // The response carries totals, so they are assigned rather than added: a
                        // held point of 100 and a returned point of 300 leave 300.
                        taskCenter.point = point
                        taskCenter.money =money
                        PointInfoHolder.pointInfo.money = money
                        PointInfoHolder.pointInfo.point = point
                    }
                    // Changing fields of the held object does not notify observers, so the same
                    // instance is set again to trigger them.
                    model.value = taskCenter
                }

                // Runs even when no task-center value is held, in which case neither the LiveData
                // nor PointInfoHolder was changed.
                onSuccess(it.data)

            }
        })
    }

    /**
     * 新人(邀请)福利领取
     */
    fun receiveNewCustomerWelfare(number :String, onSuccess:(ReceiveGoldData) -> Unit){
        launch({
            receiveNewCustomerWelfare(number)
        },{
            if (it is Result.Success){

                val model = taskCenterLiveData
                val taskCenterData = model.value
                taskCenterData?.let { taskCenter ->
                    taskCenter.point = it.data.point
                    taskCenter.money = it.data.money
                    PointInfoHolder.pointInfo.money = it.data.money
                    PointInfoHolder.pointInfo.point = it.data.point
                    // Same total-overwrite and re-set as in doublePoint.
                    model.value = taskCenterData
                }

                onSuccess(it.data)
            }
        })
    }

    /**
     * 双倍签到(新) 领取
     */
    fun receiveDoubleSignPoint(onFail: () -> Unit, returnCall:(ReceiveGoldData) -> Unit){
        launch({
            receiveDoubleSignPoint()
        },{
            if (it is Result.Success){
                returnCall(it.data!!)
            } else {
                // Any non-Success result ends here.
                onFail()
            }
        })
    }


    /**
     * 悬浮包(新) 领取
     */
    fun receiveFloatPackagePoint(number :Int, onFail: () -> Unit, returnCall:(LimitReceivePointBean) -> Unit){
        launch({
            receiveFloatPackagePoint(number)
        },{
            handleReceiveFloatPackagePointResult(it, returnCall, onFail)
        })
    }

    /**
     * Fills stormLiveData; a failed request leaves the previous value.
     */
    fun loadBarrierProgress() {
        launch({
            barrierProgressTask()
        },{
            if (it is Result.Success){
                stormLiveData.value = it.data!!
            }
        })
    }

    /**
     * 完成观看视频任务
     */
    fun completeVideoTask(dayTask: TaskCenterData.PointDailyTask, onSuccess:(ReceiveGoldData) -> Unit, onError: () -> Unit = {}){
        launch({
            completeVideoTask(dayTask)
        },{
        },{
            onError()
        })
    }

    /**
     * 完成每日任务
     */
    fun completeDayTask(dayTask: TaskCenterData.PointDailyTask, returnCall:(ReceiveGoldData) -> Unit, onError: () -> Unit = {}){
        launch({
            //领取金币
            completeDayTaskRequest(dayTask)
        },{
            if(it is Result.Success){
                val model = taskCenterLiveData
                val taskCenterData = model.value
                taskCenterData?.let { taskCenter ->
                    taskCenter.point = it.data.point
                    taskCenter.money = it.data.money
                    PointInfoHolder.pointInfo.money = it.data.money
                    PointInfoHolder.pointInfo.point = it.data.point
                    // Re-setting the same instance makes observers redraw the new balance.
                    model.value = taskCenterData
                }
                // Called only on success; failures go to onError, which defaults to doing nothing.
                returnCall(it.data!!)
            }
        },{
            onError()
        })
    }

    /**
     * 领取每日任务奖励: a task not yet done counts the video just watched as one completion; a done
     * one hands its gold to the balance. The task list is reloaded after either, so the item shows
     * its new progress or as received.
     */
    fun receiveTaskPoint(dayTask: TaskCenterData.PointDailyTask) {
        // For example completeNumber 2 of total 3 reports one more completion, while 3 of 3 claims
        // the gold through completeDayTask.
        if (dayTask.completeNumber < dayTask.total) {
            launch({
                requestDailyTaskPoint(hashMapOf("dailyType" to dayTask.type.toString()))
            }, {
                // The list is reloaded whatever the result, since the callback ignores it.
                getEarnPointInfo()
            })
        } else {
            // Here the reload happens only on success, because completeDayTask calls its
            // returnCall only for Result.Success.
            completeDayTask(dayTask, { getEarnPointInfo() })
        }
    }

    //完成每日任务(按任务id)
    fun completeDayTaskById(id :Int, returnCall:(ReceiveGoldData) -> Unit, onError: () -> Unit = {}){


        launch({
            //上报任务
            completeDayTask2Request(id)
        },{
            if (it is Result.Success){
                // Unlike completeDayTask, the balances in taskCenterLiveData and PointInfoHolder
                // are left unchanged here.
                returnCall(it.data!!)
            }
        },{
            onError()
        })
    }

    /**
     * 完成盲盒任务: once the server has counted it, the task list is loaded again so that it shows
     * the new count (the load the caller starts at once may come back before the count).
     */
    fun completeDayTaskHot(id :Int){
        launch({
            // Fully qualified so the call reaches the package-level request with the same Int
            // signature instead of recursing into this method.
            com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.completeDayTaskHot(id)
        },{
            // The reload runs for any result; failures reach the empty third callback and change
            // nothing.
            getEarnPointInfoV2()
        },{
        })
    }

    /**
     * 微信授权登录
     */
    fun loginByWeChat(code :String, onSuccess: () -> Unit){
        launch({
            // The one-argument call resolves to the login request; onSuccess runs whatever result
            // that request returns.
            loginByWeChat(code)
        },{
            onSuccess()
        })
    }

    //判断是否领取过 新人福利
    fun isNewUserWelfareReceived(): Boolean {
        // The key includes the user id, so each account on the device has its own flag; it
        // defaults to false when never written.
        return MMKVUtil.get("newUserWelfareReceived:${LoginHelper.userId}", false) as Boolean
    }

    //在IO线程请求摇一摇信息，成功后在主线程更新
    fun initShakeInfo(){

        viewModelScope.launch(Dispatchers.IO) {

            // Any exception from the request is caught here, so a network failure only leaves
            // shakeInfoLiveData untouched.
            val runCatching = runCatching {
                getApi().getShakeInfo(HashMap())
            }
            if (runCatching.isSuccess) {
                val baseResponse = runCatching.getOrThrow()
                // Responses with any other code are dropped without updating anything.
                if (baseResponse.code == 200) {
                    // LiveData.value may only be set on the main thread, so the write moves off
                    // the IO dispatcher.
                    withContext(Dispatchers.Main) {
                        shakeInfoLiveData.value = baseResponse.data
                    }
                }
            }
        }

    }

    //是否已绑定支付宝（与 bind_wx 一样按存储的标记判断，1 为已绑定）
    fun isBindAlipay(): Boolean {
        // A missing key reads as 0, so an account with no stored flag counts as not bound.
        return MMKVUtil.get("bind_alipay", 0) == 1
    }

    //今天是否已达到悬浮包领取上限
    fun isFloatPackageReachedMaxToday(): Boolean{
        // The limit is stored as a time rather than a boolean, so a day check decides the answer
        // and no separate reset of the key is done here.
        val floatPackageReachedMaxTime = MMKVUtil.get("float_package_reached_max_time", 0L) as Long
        return DateUtil2.TimeUtils.isToday(floatPackageReachedMaxTime)

    }
}
