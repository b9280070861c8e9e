package com.ralterix.android.tools.calendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.YearByHoliday
import kotlinx.coroutines.launch

/**
 * Loads this year's holidays: publishes the list, keeps the answer under the "holiday" key for
 * the next start, and signals refreshHoliday once it is stored.
 */
class CalendarFragmentViewModel : BaseViewModel<BaseRepository<*>>() {
    val holidaysLive = MutableLiveData<List<YearByHoliday.Holiday>?>()
    val refreshHoliday = MutableLiveData<Boolean>()

    fun getYearHoliday() {
        viewModelScope.launch {
            runCatching {
                getApiLib().getYearHoliday(HashMap())
            }.onSuccess {
                if (it.code == 200) {
                    MMKVUtil.save("holiday", Gson().toJson(it.data))
                    holidaysLive.value = it.data.list
                    refreshHoliday.value = true
                }
            }
        }
    }
}
