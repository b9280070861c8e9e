/*
 * Requests a gold reward and barrier progress from the API with empty parameter maps, and
 * publishes each successful response through its own LiveData. Failed results are dropped without
 * any callback, so observers only ever see successful values.
 */
package com.jallenia.videoduoduo.ui.earn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.StormBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel

class RemoveRedViewModel : BaseViewModel<BaseRepository<*>>() {
    val stormLiveData = MutableLiveData<StormBean>()
    val receiveGoldLiveData = MutableLiveData<ReceiveGoldData>()

    /**
     * 领取金币
     */
    fun barrier(onSuccess: () -> Unit = {}) {
        launch({
            execute {
                getApi().barrier(HashMap())
            }
        }, {
            if (it is Result.Success) {
                // The type is set before saving, so both the stored gold record and the published
                // LiveData value carry it.
                it.data.accountType = 6
                GoldRecordBean().saveGoldRecord(it.data)
                receiveGoldLiveData.value = it.data!!
                // Runs only after the LiveData is set, and never on failure.
                onSuccess()
            }

        })
    }


    fun barrierProgress() {
        launch({
            execute {
                getApi().barrierProgress(HashMap())
            }
        }, {
            if (it is Result.Success) {
                stormLiveData.value = it.data!!
            }
        })
    }

}
