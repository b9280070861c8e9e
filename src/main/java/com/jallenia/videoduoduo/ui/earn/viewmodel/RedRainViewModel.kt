/*
 * Loads the shake configuration and claims a red-rain reward through the shared API. Each request
 * runs on the IO dispatcher and switches to Main before it touches LiveData or callbacks. Results
 * reach the caller only when the response code is 200.
 */
package com.jallenia.videoduoduo.ui.earn.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.ShakeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedRainViewModel : BaseViewModel<BaseRepository<*>>() {

    val shakeInfo = MutableLiveData<ShakeInfo>()
    /**
     * 获取摇一摇配置信息
     */
    fun initShakeInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching swallows network or parsing exceptions, so a failed request leaves
            // shakeInfo unchanged and emits nothing.
            val result = runCatching {
                getApi().getShakeInfo(hashMapOf())
            }
            result.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        shakeInfo.value = it.data!!
                    }
                }
            }
        }
    }


    fun redRainReward(
        onError: () -> Unit,
        onSuccess: (RedPacketCoinData) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching {
                getApi().getRedPacketReward(hashMapOf())
            }
            // If the request throws, neither onError nor onSuccess runs; onError covers only a
            // response whose code is not 200.
            result.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        onSuccess(it.data!!)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onError()
                    }
                }
            }
        }
    }

}
