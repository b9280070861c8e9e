/*
 * Loads the scratch-card screen's data from the API into LiveData fields that the UI observes, and
 * submits scratched cards. Each method runs its request through launch and execute and acts only
 * on a Result.Success. Any other result is dropped, and nothing is updated. Point and reward
 * responses also copy money and point into the shared PointInfoHolder, so code reading that holder
 * sees the new balance.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.bean.GuaGuaUserBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.ScratchCardListBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.PointInfoHolder

class GuaGuaViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Filled by getWinUsers, and stays unset until a request succeeds.
     */
    val winUsers = MutableLiveData<List<GuaGuaUserBean>>()
    val pointInfo = MutableLiveData<PointInfoBean>()
    val scratchCardList = MutableLiveData<ScratchCardListBean>()

    fun getScratchCardList() {
        launch({
            execute {
                getApi().getScratchCardList(hashMapOf())
            }
        }, onSuccess = {
            when (it){
                is Result.Success -> {
                    scratchCardList.value = it.data
                }
            }
        })

    }

    /** The countdown to the next cards is over: the card list is loaded again. */
    fun onCountdownFinished() = getScratchCardList()

    fun getPointInfo() {
        launch({
            execute {
                getApi().pointInfo(hashMapOf())
            }
        }, onSuccess = {
            when(it){
                is Result.Success -> {
                    // The holder is written before pointInfo is set, so an observer of pointInfo
                    // that reads PointInfoHolder already finds the new money and point.
                    PointInfoHolder.pointInfo.money = it.data.money
                    PointInfoHolder.pointInfo.point = it.data.point
                    pointInfo.value = it.data
                }
            }
        })
    }

    /** Submits a scratched card; the server adds its gold and the extra reward shown on it. */
    fun receiveGuaGuaReward(id: String, extraPoint: Int, onSuccess: (ReceiveGoldData) -> Unit) {
        launch({
            execute {
                // extraPoint is sent as a string next to the card id, so 5 becomes "5".
                getApi().receiveGuaGuaReward(hashMapOf("id" to id, "extraPoint" to extraPoint.toString()))
            }
        }, onSuccess = {
            if (it is Result.Success) {
                PointInfoHolder.pointInfo.money = it.data.money
                PointInfoHolder.pointInfo.point = it.data.point
                // The caller's callback runs only on success, after the holder is updated. On a
                // failed result it is never called.
                onSuccess(it.data)
            }
        })
    }

    fun getWinUsers() {
        launch({
            execute {
                getApi().getWinUsers(hashMapOf())
            }
        }, onSuccess = {
            when (it) {
                is Result.Success -> {
                    winUsers.value = it.data
                }
            }
        })

    }
}
