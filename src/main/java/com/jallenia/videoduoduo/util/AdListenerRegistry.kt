package com.jallenia.videoduoduo.util

import ad.AdCallback

object AdListenerRegistry {
    /**
     * ArrayList is not synchronized, so register, remove and iterate listeners from one thread.
     */
    val listeners = ArrayList<Listener>()
    var callbackHolder: AdCallback? = null
    interface Listener {
        fun onStart()
        fun onStop()
    }
}
