/*
 * Loads the user's point balance and the list of withdrawal items, and claims point rewards (a
 * doubling secret or watching a video) through the network API. Each request goes through launch:
 * the first block runs the API call via execute, and the second handles the Result, acting only on
 * Success and ignoring every other outcome. Results reach the UI through LiveData fields, while
 * the shared PointInfoHolder is kept in step so other screens see the same money and point values.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.WithdrawItem
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.WithdrawItemsHolder
import user.session.LoginHelper

class WithDrawViewModel : BaseViewModel<BaseRepository<*>>() {


    val withDrawItems = MutableLiveData<ArrayList<WithdrawItem>>()

    val pointInfo = MutableLiveData<PointInfoBean>()

    val recordLoaded = MutableLiveData(false)

    val receivePointState = MutableLiveData(false)

    /**
     * Starts at -1, which is below any valid list index.
     */
    var selectedIndex = -1



    fun doublePoint(doublePointSecret:String,onSuccess: (receivePointInfo:ReceiveGoldData) -> Unit) = launch({
        val params = hashMapOf<String, String>()
        params["doublePointSecret"] = doublePointSecret
        execute { getApi().receiveDoublePoint(params) }
    }, { result ->
        when (result) {
            is Result.Success -> {
                // Updates the shared holder object in place rather than posting to pointInfo, so
                // observers of pointInfo are not notified here.
                PointInfoHolder.pointInfo.money = result.data.money
                PointInfoHolder.pointInfo.point = result.data.point
                onSuccess(result.data)
            }
            else -> {}
        }
    })

    // 最后一次签到日期（签到页保存的 yyyy-MM-dd，未签到时为空）
    fun getLastSignDate(): String = MMKVUtil.get("sign_lastDate", "") as String

    //获取积分信息
    fun getPointInfo() = launch({
        execute { getApi().pointInfo(hashMapOf()) }
    }, { result ->
        when (result) {
            is Result.Success -> {
                // A successful response with null data returns early, leaving both the holder and
                // the LiveData unchanged.
                val pointInfoBean = result.data ?: return@launch
                PointInfoHolder.pointInfo = pointInfoBean
                pointInfo.value = pointInfoBean
            }
            else -> {}
        }
    })



    //获取积分商城item
    fun getWithDrawItems() {
        // Read before the request starts, so filtering uses the local items as they were at call
        // time.
        val tempList = WithdrawItemsHolder.loadWithdrawItems()
        launch({
            execute { getApi().queryWithdrawRecord(hashMapOf()) }
        }, { result ->
            when (result) {
                is Result.Success -> {
                    // With no record or an empty code list, the full local list is shown and
                    // recordLoaded and receivePointState keep their earlier values.
                    if (result.data == null || result.data.uniqueCodeList.isEmpty()) {
                        withDrawItems.value = tempList
                    } else {
                        LogHelper.logError("返回金币数据---》${result.data}")
                        receivePointState.value = result.data.isReceivePoint
                        val arrayList = ArrayList<WithdrawItem>()
                        recordLoaded.value = true
                        tempList.forEach {
                            var flag = true
                            // Keeps only local items whose uniqueCode is absent from the server
                            // list; for example, local codes A, B, C against returned [B] leave A
                            // and C.
                            for (uniqueCode in result.data.uniqueCodeList) {
                                if (it.uniqueCode == uniqueCode) {
                                    flag = false
                                    break
                                }
                            }
                            if (flag){
                                //如果列表中没有这个code
                                arrayList.add(it)

                                // Reads the stored next-withdrawal point for this user (0 if
                                // none), falls back to the first holder item's point, and only if
                                // that is also 0 stores this kept item's point.
                                var point =  MMKVUtil.get("next_withdraw_point:" + LoginHelper.userId, 0) as Int
                                if (point==0){
                                    point = WithdrawItemsHolder.loadWithdrawItems()[0].point
                                }
                                if (point==0) {
                                    MMKVUtil.put("next_withdraw_point:" + LoginHelper.userId, it.point)
                                }
                            }
                        }

                        //过滤后的数据
                        withDrawItems.value = arrayList
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * 看视频获得积分
     */
    fun receiveWithdrawSeeVideoPoint(onSuccess: (receivePointInfo:ReceiveGoldData) -> Unit) = launch({
        val params = hashMapOf<String, String>()
        // Sends an empty parameter map; the response's money and point replace the holder's values
        // before the callback runs.
        execute { getApi().receiveWithdrawSeeVideoPoint(params) }
    }, { result ->
        when (result) {
            is Result.Success -> {
                PointInfoHolder.pointInfo.money = result.data.money
                PointInfoHolder.pointInfo.point = result.data.point
                onSuccess(result.data)
            }
            else -> {}
        }
    })

}
