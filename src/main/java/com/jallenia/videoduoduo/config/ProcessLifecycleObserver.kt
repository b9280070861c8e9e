/*
 * Logs process lifecycle events and turns ON_START into onForeground and ON_STOP into onBackground
 * on whatever listener is set; ON_RESUME and ON_PAUSE only log.
 */
package com.jallenia.videoduoduo.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.jallenia.videoduoduo.util.LogHelper

class ProcessLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        LogHelper.logLifecycle("onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        LogHelper.logLifecycle("onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        LogHelper.logLifecycle("onStart")
        listener?.onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        LogHelper.logLifecycle("onStop")
        listener?.onBackground()
    }

    /**
     * Null until assigned; while null, start and stop events are only logged.
     */
    var listener: LifecycleListener? = null

    /**
     * Callback pair fired from onStart and onStop, implemented for example by
     * AppLifecycleListener.
     */
    interface LifecycleListener {
        fun onForeground()
        fun onBackground()
    }
}
