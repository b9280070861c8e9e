/*
 * Serves a screen that splits points and grants red-packet coins. Each network method launches a
 * coroutine in viewModelScope and wraps the API call in runCatching. On code 200 it stores the
 * data in a LiveData and, where a callback is given, passes the data to it. Otherwise it mostly
 * shows the server message as a toast. A failed request shows a generic toast. countDown is
 * separate from the network calls: it drives a one-second ticker through start, next and end
 * callbacks.
 */
package com.ralterix.android.tools.redenvelope

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.didichuxing.doraemonkit.util.ToastUtils
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.CarveUpPointInfo
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.YesterdayWiningData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CarveSpeciesViewModel : BaseViewModel<BaseRepository<*>>() {

    // 获取瓜分积分信息
    var mCarveUpPointData = MutableLiveData<CarveUpPointInfo>()

    /**
     * The callback runs only on code 200, after the LiveData is set, so observers and the callback
     * see the same value.
     */
    fun getCarveUpPointInfo(next: (CarveUpPointInfo) -> Unit) {
        viewModelScope.launch {
            runCatching {
                // Sends an empty parameter map.
                getApiLib().getCarveUpPointInfo(HashMap())
            }.onSuccess { response ->
                if (response.code == 200) {
                    mCarveUpPointData.value = response.data
                    next(response.data)
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }.onFailure {
                // runCatching would otherwise swallow the cancellation raised when the ViewModel
                // is cleared, and the toast would show for a request nobody waits on.
                if (it is CancellationException) throw it
                ToastUtils.showShort("网络请求失败，请重试")
            }
        }
    }

    // 是否看完视频
    fun getCarveUpPointSeeVideo(next: (CarveUpPointInfo) -> Unit) {
        viewModelScope.launch {
            runCatching {
                getApiLib().getCarveUpPointSeeVideo(HashMap())
            }.onSuccess { response ->
                if (response.code == 200) {
                    // Updates the same LiveData as getCarveUpPointInfo, so observers cannot tell
                    // which call produced the value.
                    mCarveUpPointData.value = response.data
                    next(response.data)
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                ToastUtils.showShort("网络请求失败，请重试")
            }
        }
    }

    // 查询昨天中奖
    var mYesterdayWiningData = MutableLiveData<YesterdayWiningData>()

    fun getYesterdayWining(next: (YesterdayWiningData) -> Unit) {
        viewModelScope.launch {
            runCatching {
                getApiLib().getYesterdayWining(HashMap())
            }.onSuccess { response ->
                if (response.code == 200) {
                    // A non-200 response is ignored here with no toast, unlike the other calls.
                    mYesterdayWiningData.value = response.data
                    next(response.data)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                ToastUtils.showShort("网络请求失败，请重试")
            }
        }
    }

    // 视频观看成功 转圈获得领取金币
    val mRedPacketCoinData = MutableLiveData<RedPacketCoinData>()

    // 加倍金币
    fun getDoubleGold(doublePointSecret: String) {
        Log.e("TAG", "getDoubleGold")
        viewModelScope.launch {
            runCatching {
                // The secret is the only parameter, sent under the key "doublePointSecret".
                getApiLib().getDoubleCoin(HashMap<String, String>().apply {
                    put(
                        "doublePointSecret",
                        doublePointSecret
                    )
                })
            }.onSuccess { response ->
                if (response.code == 200) {
                    // No callback is taken, so the result reaches only observers of
                    // mRedPacketCoinData.
                    mRedPacketCoinData.value = response.data
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                ToastUtils.showShort("网络请求失败，请重试")
            }
        }
    }

    // 处理倒计时
    fun countDown(
        time: Long = 30L,
        start: CoroutineScope.() -> Unit,
        next: (Long) -> Unit,
        end: () -> Unit
    ) {
        viewModelScope.launch {
            flow {
                // With the default 30 it emits 30, 29 … 0, which is 31 values, each after a
                // one-second delay, so 0 arrives after 31 seconds. A negative time gives an empty
                // range and goes straight to completion.
                for (i in (time downTo 0L)) {
                    delay(1000)
                    emit(i)
                }
            }.onStart {
                // Runs before the first delay, so start fires immediately.
                start()
            }.onCompletion {
                // onCompletion also runs on error or cancellation, such as the ViewModel being
                // cleared, so end can fire before 0 is reached.
                end.invoke()
            }.catch { exception ->
                Log.e("", exception.message ?: "Unkown Error")
            }.collect {
                // Receives each remaining-seconds value in descending order.
                next(it)
            }
        }
    }
}
