/*
 * Loads sleep reward data and claims doubled gold, publishing the results through two LiveData
 * fields. Each call runs in viewModelScope, so it is cancelled when the ViewModel is cleared. A
 * response code of 200 publishes the data, any other code toasts the server's msg, and a thrown
 * exception toasts a generic network error.
 */
package com.ralterix.android.tools.redenvelope

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.didichuxing.doraemonkit.util.ToastUtils
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.SleepRewardBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.HashMap

class SleepTimeViewModel:BaseViewModel<BaseRepository<*>>() {

    val mSleepBean=MutableLiveData<SleepRewardBean>()
    val mRedPacketCoinData=MutableLiveData<RedPacketCoinData>()
    /**
     * 领取翻倍金币
     */
    fun getDoubleGold(doublePointSecret: String) {
        Log.e("TAG", "getDoubleGold")
        // Updates the LiveData field mRedPacketCoinData when the request succeeds.
        viewModelScope.launch {
            runCatching {
               val map = HashMap<String, String>()
                map["doublePointSecret"] = doublePointSecret
                getApiLib().getDoubleCoin(map)
            }.onSuccess {
                // The two takeIf checks are complementary, so exactly one branch runs for each
                // response.
                it.takeIf {it.code== 200 }?.let {
                    mRedPacketCoinData.value=it.data
                }

                it.takeIf { it.code!=200 }?.let {
                    ToastUtils.showShort(it.msg)
                }
            }.onFailure {
                // runCatching also catches coroutine cancellation, so it is rethrown to let the
                // cancellation propagate instead of showing an error toast.
                if (it is CancellationException) throw it
                ToastUtils.showShort("网络请求失败，请重试")
            }
        }
    }

    /**
     * Sends an empty parameter map and publishes the result to mSleepBean when the code is 200.
     */
    fun getSleepTime(){
        viewModelScope.launch {
            runCatching {
                val map = HashMap<String, String>();
                getApiLib().getSleepSing(map)
            }.onSuccess {
                it.takeIf {it.code== 200 }?.let {
                    // Setting value directly is allowed here because viewModelScope runs on the
                    // main dispatcher.
                    mSleepBean.value=it.data
                }

                it.takeIf { it.code!=200 }?.let {
                    ToastUtils.showShort(it.msg)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                ToastUtils.showShort("网络请求失败，请重试")
            }
        }
    }

}
