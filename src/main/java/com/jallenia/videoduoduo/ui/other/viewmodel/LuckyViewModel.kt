/*
 * Exposes errorReportFinish, a Unit LiveData signal; nothing in this class sets it or sends
 * requests.
 */
package com.jallenia.videoduoduo.ui.other.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel

class LuckyViewModel : BaseViewModel<BaseRepository<*>>() {

    val errorReportFinish = MutableLiveData<Unit>()

}
