package com.jallenia.videoduoduo.ui.tab.wallet.ui

import app.events.LoginSuccessEvent

internal object WechatAuthEventAction : () -> Unit {
    override fun invoke() {
        ca.c.b().f(LoginSuccessEvent(0))
    }
}
