package com.jallenia.videoduoduo.ui.tab.guagua

import com.jallenia.videoduoduo.weight.GuaGuaView

// GuaGuaDetailActivity
class GuaGuaDelegateListener(val activity: GuaGuaDetailActivity):GuaGuaView.OnScratchFinishedListener
{
    // The big card is scratched: the detail activity may close and the card is submitted.
    override fun onScratchFinished() {
        activity.autoMode = true
        activity.submitCard()
    }
}
