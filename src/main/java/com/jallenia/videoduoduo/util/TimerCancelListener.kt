/*
 * When the dialog is dismissed, stops the given task and its timer, then posts a RefreshEvent on
 * the default EventBus.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface

import app.events.RefreshEvent

import java.util.Timer

class TimerCancelListener(@JvmField val task: CountdownActivityTask, @JvmField val timer: Timer) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        task.cancel()
        timer.cancel()
        // 发送刷新事件
        org.greenrobot.eventbus.EventBus.getDefault().post(RefreshEvent())
    }
}
