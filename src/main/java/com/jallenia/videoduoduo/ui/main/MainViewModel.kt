/*
 * Runs the main screen's server calls for the withdraw countdown, the new-user package and doubled
 * grants. Each public method hands the base launch a suspend request built from execute and api,
 * then a handler that casts the outcome to Result. Handlers act only on Result.Success and ignore
 * any other outcome. The two grant handlers follow one order: tag the ReceiveGoldData with an
 * accountType, copy its money and point into PointInfoHolder, save a gold record, then call the
 * caller's onSuccess. The countdown handler writes only to MMKV storage.
 */
package com.jallenia.videoduoduo.ui.main

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.model.WithdrawCountDown
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.ralterix.android.ad.repository.localcache.AdLocalCache

class MainViewModel : BaseViewModel<BaseRepository<*>>() {

    /** The user's property as the screens last learnt it; null until then. */
    val propertyData = MutableLiveData<PropertyBean>()

    /** Fetches the withdraw countdown and stores a positive one. */
    fun getWithdrawCountDown() {
        launch({ withdrawCountDownRequest() }, { withdrawCountDownSuccess(it as Result<*>) })
    }

    /** Claims the new-user package; onSuccess gets the grant once balances and record are saved. */
    fun receiveNewUserPackage(onSuccess: (ReceiveGoldData) -> Unit) {
        launch({ newUserPackageRequest() }, { newUserPackageSuccess(onSuccess, it as Result<*>) })
    }

    /** Doubles a grant by its secret, recorded with goldType (8, the new-user package, by default). */
    fun receiveDoublePoint(doublePointSecret: String, goldType: Int = 8, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({ doublePointRequest(doublePointSecret) }, { doublePointSuccess(goldType, onSuccess, it as Result<*>) })
    }

    // Requests the withdraw countdown with the device identifiers
    suspend fun withdrawCountDownRequest(): Any {
        // The device identifiers are all sent as strings; the start time is converted with
        // toString.
        val queryParams = HashMap<String, String>()
        queryParams["oaid"] = AdLocalCache.oaid
        queryParams["deviceStartTime"] = AdLocalCache.getDeviceStartTime().toString()
        queryParams["model"] = AppConfig2.deviceModel
        return execute {
            api.getWithdrawCountDown(queryParams)
        }
    }

    fun withdrawCountDownSuccess(result: Result<*>) {
        if (result is Result.Success) {
            // A Success whose data is not a WithdrawCountDown throws a ClassCastException here.
            val resp = result.data as WithdrawCountDown
            // A zero or negative countdown is not written, so any value stored earlier under
            // countdown_limit_time stays in place.
            if (resp.testWithdrawCountdown > 0) {
                MMKVUtil.put("countdown_limit_time", resp.testWithdrawCountdown)
            }
        }
    }

    //双倍点金币
    suspend fun doublePointRequest(doublePointSecret: String): Any {
        val queryParams = HashMap<String, String>()
        queryParams["doublePointSecret"] = doublePointSecret
        return execute {
            api.receiveDoublePoint(queryParams)
        }
    }

    //双倍领取金币的回调
    fun doublePointSuccess(
        goldType: Int,
        onSuccess: (ReceiveGoldData) -> Unit,
        result: Result<*>
    ) {
        // Only a successful reply changes state; on any other result, onSuccess is never called.
        if (result is Result.Success) {
            val resp = result.data as ReceiveGoldData
            // The caller's goldType is set before the record is saved, so the record carries it;
            // with the default, 8 tags a doubled grant the same way as the new-user package.
            resp.accountType = goldType
            PointInfoHolder.pointInfo.money = resp.money

            PointInfoHolder.pointInfo.point = resp.point

            // Balances are updated before the record is saved and before onSuccess runs, so the
            // callback sees the new values in PointInfoHolder.
            GoldRecordBean().saveGoldRecord(resp)

            onSuccess.invoke(resp)
        }
    }



    // 新人红包
    suspend fun newUserPackageRequest(): Any {
        return execute {
            api.receiveNewUserPackage()
        }
    }

    //新人红包领取回调
    fun newUserPackageSuccess(
        onSuccess: (ReceiveGoldData) -> Unit,
        result: Result<*>
    ) {
        if (result is Result.Success) {
            val resp = result.data as ReceiveGoldData
            // This path always records type 8, the same value receiveDoublePoint uses by default.
            resp.accountType = 8
            PointInfoHolder.pointInfo.money = resp.money

            PointInfoHolder.pointInfo.point = resp.point

            GoldRecordBean().saveGoldRecord(resp)

            onSuccess.invoke(resp)
        }
    }


}
