package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import java.util.Calendar

/**
 * No state of its own: it runs the video tab's calls (center info, the watch reward) through
 * BaseViewModel.launch and hands their results to the handlers beside it.
 */
class ShortVideoViewModel: BaseViewModel<BaseRepository<*>>() {

    fun centerInfo(onSuccess: () -> Unit) {
        launch({ loadCenterInfo() }, { handleCenterInfo(it, onSuccess) })
    }

    fun receiveShortVideoPoint(
        receiveType: Int,
        onSuccess: (LimitReceivePointBean) -> Unit,
        onReceiveLimit: () -> Unit = ReceiveNoopCallback
    ) {
        launch({ loadReceiveShortVideoPoint(receiveType) }, {
            handleReceiveShortVideoPoint(it, onSuccess, onReceiveLimit)
        })
    }

    /** The hour of the day now, 0-23. */
    fun getHour(): Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
}
