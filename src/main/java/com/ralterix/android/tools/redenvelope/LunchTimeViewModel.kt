/*
 * Holds four LiveData fields that are filled from network requests, each launched in
 * viewModelScope. Every request takes the same path: build a string map, call getApiLib, publish
 * the data on code 200, or else toast the server's msg. Thrown errors other than cancellation show
 * a generic retry toast. getLunchRewardTime also reports its result through a callback, and
 * receiveReward runs on the IO dispatcher, so it publishes with postValue.
 */
package com.ralterix.android.tools.redenvelope

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.didichuxing.doraemonkit.util.ToastUtils
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.LunchBeans
import com.ralterix.android.tools.network.model.LunchRewardBean
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.RewardBeans

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LunchTimeViewModel : BaseViewModel<BaseRepository<*>>() {
    val mLunchBeans = MutableLiveData<LunchBeans>() // 列表
    val mRewardBeans = MutableLiveData<RewardBeans>()//领取奖励
    val mLunchRewardBeans = MutableLiveData<LunchRewardBean>() // 开奖时间
    val mRedPacketCoinData = MutableLiveData<RedPacketCoinData>() // 双倍金币

    /**
     * 获取双倍金币
     */
    fun getDoubleGold(doublePointSecret: String) {
        Log.e("TAG", "getDoubleGold")
        // Tied to viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // runCatching also catches CancellationException, which is why every onFailure
            // rethrows it.
            runCatching {
                val map = HashMap<String, String>()
                map["doublePointSecret"] = doublePointSecret
                getApiLib().getDoubleCoin(map)
            }.onSuccess {
                // Only code 200 counts as success. Any other code, such as 500, leaves
                // mRedPacketCoinData unchanged and shows the server's msg.
                if (it.code == 200) {
                    mRedPacketCoinData.value = it.data
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }.onFailure {
                // Rethrowing keeps cancellation working. Swallowing it would show a failure toast
                // after the scope had already been cancelled.
                if (it is CancellationException) throw it
                // Any other thrown error gets the same generic retry toast, with no detail shown.
                it.run {
                    ToastUtils.showShort("网络请求失败，请重试")
                }
            }
        }
    }

    // 获取开奖时间
    fun getLunchRewardTime(onOk: (ok: Boolean) -> Unit) {
        // onOk runs at most once per call. It gets true only on code 200, after mLunchRewardBeans
        // is set. It gets false on any other code or on a thrown error, and it is not called at
        // all on cancellation.
        viewModelScope.launch {
            runCatching {
                val map = HashMap<String, String>()
                // The map stays empty, so this request carries no parameters.
                getApiLib().getEatSing(map)
            }.onSuccess {
                if (it.code == 200) {
                    mLunchRewardBeans.value = it.data
                    onOk.invoke(true)
                } else {
                    ToastUtils.showShort(it.msg)
                    onOk.invoke(false)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                it.run {
                    ToastUtils.showShort("网络请求失败，请重试")
                    onOk.invoke(false)
                }
            }
        }
    }

    fun getLunchTimeList() {
        viewModelScope.launch {
            runCatching {
                val map = HashMap<String, String>()
                // This request is also sent with an empty map.
                getApiLib().getEatList(map)
            }.onSuccess {
                if (it.code == 200) {
                    mLunchBeans.value = it.data
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                it.run {
                    ToastUtils.showShort("网络请求失败，请重试")
                }
            }
        }
    }

    fun receiveReward(type: String) {
        // Runs on Dispatchers.IO, so the result uses postValue, because LiveData.setValue must be
        // called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The map holds a single "type" entry taken from the caller.
                val  map = hashMapOf("type" to type)
                getApiLib().addEatInfo(map)
            }.onSuccess {
                if (it.code == 200) mRewardBeans.postValue(it.data)
                else  ToastUtils.showShort(it.msg)
            }.onFailure {
                if (it is CancellationException) throw it
                it.run {
                    ToastUtils.showShort("网络请求失败，请重试")
                }
            }
        }
    }
}
