/*
 * Runs a once-per-second tick on a background "time" HandlerThread, started by startTiming and
 * handled by CountdownCallback; handler and startTime are public so lifecycle code can pause and
 * resume the tick.
 */
package com.jallenia.videoduoduo.config

import android.os.Handler
import android.os.HandlerThread
import user.session.CountdownCallback

class AppConfig {

    var handlerThread: HandlerThread? = null
    var handler: Handler? = null
    var startTime: Long = 0

    fun startTiming(startTime: Long) {
        // A live thread means timing is already running, so repeated calls keep the first
        // startTime.
        if (handlerThread != null && handlerThread?.isAlive == true) return
        this.startTime = startTime
        handlerThread = HandlerThread("time")
        handlerThread?.run {
            start()
            handler = Handler(looper, CountdownCallback(this@AppConfig))
        }
        // message 1 is the one-second tick handled on the "time" thread
        handler?.removeMessages(1)
        handler?.sendEmptyMessageDelayed(1, 1000)
    }


    companion object {
        val INSTANCE by lazy { AppConfig() }
    }
}
