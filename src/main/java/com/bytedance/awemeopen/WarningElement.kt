/*
 * Feed element that shows a risk warning title for a video by wiring a WarningElementView to a
 * TitleViewModel. bind hides the element for ads. It shows the element only when every warning
 * condition holds and the warning text is non-empty, and then pushes that text into titleData.
 * Every other path calls hide.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.ui.information.warning.WarningElementView

class WarningElement(context: Context) :
    BaseElement<PlaybackViewModel, TitleViewModel, BaseReady, AwemeViewState>(context = context) {
    override fun createEvent(): PlaybackViewModel {
        return PlaybackViewModel()
    }

    override fun createModel(): TitleViewModel {
        return TitleViewModel()
    }

    override fun onBind() {}
    override fun bind(data: AwemeViewState) {
        if (data.aweme?.isAd() == true) {
            hide()
            return
        }
        var showWarning = false
        // All three conditions must hold. The risk model reports a warning, and suppression is not
        // true, with null counting as not suppressed. The vpaInfo infoBarType must also equal 0,
        // so a null anywhere on the path to infoBarType fails this check.
        if (data.aweme?.awemeRiskModel?.hasWarning() == true && data.aweme?.awemeRiskModel?.isWarningSuppressed() != true && data.aweme?.uploadMiscInfoStruct?.vpaInfo?.infoBarType == 0) {
            showWarning = true
        }
        if (showWarning) {
            // A null warning text becomes empty and hides the element, the same as an empty text.
            val riskMsg =
                (data.aweme?.awemeRiskModel?.getWarningText() ?: "")
            if (!riskMsg.isEmpty()) {
                show()
                model.titleData.setValue(riskMsg)
            } else {
                hide()
            }
        } else {
            hide()
        }
    }

    override fun onDetach() {}
    override val priorityRule: ItemNode
        get() = LayoutTypes.TYPE_SIX

    override fun onStop() {}

    override fun createView(): BaseView<PlaybackViewModel, TitleViewModel> {
        return WarningElementView(
            this.context,
            event, model
        )
    }
}
