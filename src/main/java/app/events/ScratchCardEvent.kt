package app.events

import com.jallenia.videoduoduo.bean.ScratchCardListBean

/**
 * Carries the scratch-card list just loaded, countdown included. Subscribers read it as tasks.
 */
class ScratchCardEvent {
    var scratchCardParamsWithCountdown: ScratchCardListBean = ScratchCardListBean()

    val tasks: ScratchCardListBean
        get() = scratchCardParamsWithCountdown
}
