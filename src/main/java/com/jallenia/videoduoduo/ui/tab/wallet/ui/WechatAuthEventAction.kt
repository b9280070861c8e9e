/*
 * Posts a LoginSuccessEvent with argument 0 on the default EventBus each time it is invoked.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import app.events.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus

object WechatAuthEventAction : Function0<Unit> {
    override fun invoke() {
        EventBus.getDefault().post(LoginSuccessEvent(0))
    }
}
