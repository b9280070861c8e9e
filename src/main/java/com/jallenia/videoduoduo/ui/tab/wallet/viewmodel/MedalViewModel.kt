/*
 * Wraps medal-related network calls for the wallet screens. Each method starts a request through
 * the base view model's launch, with execute around a getApi call, and handles the result in a
 * second lambda that acts only on Result.Success. The medal list is pushed to observers through
 * LiveData. The two receive calls first copy money and point into the shared PointInfoHolder, then
 * pass the data to the caller's onSuccess.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.MedalListBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.PointInfoHolder

class MedalViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * 我的勋章列表
     */
    val medalList = MutableLiveData<MedalListBean>()

    /**
     * 获取我的勋章
     */
    fun getMedalList() {
        launch({
            execute {
                // The map stays empty, so the list request sends no parameters.
                val hashMap = HashMap<String, String>()
                getApi().getMedalList(hashMap)
            }
        }, {
            if (it is Result.Success) {
                medalList.value = it.data!!
            }
        })
    }

    /**
     * 领取勋章收益
     */
    fun receiveMedal(
        medalType: Int,
        num: Int,
        onSuccess: (ReceiveGoldData) -> Unit
    ) {
        launch({
            execute {
                val params = HashMap<String, String>()
                // Numbers are sent as strings, so medalType 2 and num 1 become "2" and "1".
                params["medalClassType"] = medalType.toString()
                params["number"] = num.toString()
                params.let { getApi().receiveMedal(it) }
            }
        }, { it ->
            if (it is Result.Success) {
                PointInfoHolder.pointInfo.apply {
                    money = it.data.money
                    point = it.data.point
                }
                onSuccess(it.data)
            }
        })

    }

    /**
     * 领取双倍积分
     */
    fun receiveDoublePoint(
        doublePointSecret: String,
        goldType: Int = 0,
        onSuccess: (ReceiveGoldData) -> Unit
    ) {
        launch({
            execute {
                val params = HashMap<String, String>()
                params["doublePointSecret"] = doublePointSecret
                params.let { getApi().receiveDoublePoint(it) }
            }
        }, {
            if (it is Result.Success) {
                // The caller's goldType, 0 by default, overwrites accountType on the returned data
                // before onSuccess sees it.
                it.data.accountType = goldType
                PointInfoHolder.pointInfo.apply {
                    money = it.data.money
                    point = it.data.point
                }
                onSuccess(it.data)
            }
        })
    }
}
