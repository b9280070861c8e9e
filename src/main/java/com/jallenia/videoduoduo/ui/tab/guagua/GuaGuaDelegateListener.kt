package com.jallenia.videoduoduo.ui.tab.guagua

import com.jallenia.videoduoduo.weight.GuaGuaView

// GuaGuaDetailActivity
class GuaGuaDelegateListener(val activity: GuaGuaDetailActivity):GuaGuaView.OnScratchFinishedListener
{
    // Only sets autoMode on the detail activity when scratching finishes.
    override fun onScratchFinished() {
        activity.autoMode = true
    }
}
