/*
 * Publishes a fixed list of six router brands whose shares add up to 100 (41.23 + 16.31 + 8.17 +
 * 7.81 + 6.05 + 20.43). getData builds a new list on each call and assigns it with setValue, so it
 * must run on the main thread.
 */
package com.ralterix.android.tools.netlib.found

import androidx.lifecycle.MutableLiveData

import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel

class FoundRouterTimeViewModel :
    BaseViewModel<BaseRepository<FoundRouterTimeViewModel>>() {
    var foundRouterTimeLiveData = MutableLiveData<ArrayList<FoundRouterTimeSpModel>>()
    fun getData() {
        val mTimeList = arrayListOf<FoundRouterTimeSpModel>()
        mTimeList.add(FoundRouterTimeSpModel("TP-link", 41.23f, "41.23%"))
        mTimeList.add(FoundRouterTimeSpModel("腾达", 16.31f, "16.31%"))
        mTimeList.add(FoundRouterTimeSpModel("水星", 8.17f, "8.17%"))
        mTimeList.add(FoundRouterTimeSpModel("华为", 7.81f, "7.81%"))
        mTimeList.add(FoundRouterTimeSpModel("迅捷", 6.05f, "6.05%"))
        mTimeList.add(FoundRouterTimeSpModel("其他", 20.43f, "20.43%"))
        foundRouterTimeLiveData.value = mTimeList
    }
}
