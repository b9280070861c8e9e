package com.jallenia.videoduoduo.ui.tab.wallet.ui

import app.events.LoginSuccessEvent

internal object WechatAuthEventAction : () -> Unit {
    override fun invoke() {
        org.greenrobot.eventbus.EventBus.getDefault().post(LoginSuccessEvent(0))
    }
}
