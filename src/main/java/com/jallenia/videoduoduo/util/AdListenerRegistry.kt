/*
 * Process-wide store for start/stop listeners, one AdCallback and one BroadcastReceiver; nothing
 * here fills, reads or clears them.
 */
package com.jallenia.videoduoduo.util

import ad.AdCallback
import android.content.BroadcastReceiver

object AdListenerRegistry {
    val listeners = ArrayList<Listener>()
    var callbackHolder: AdCallback? = null
    var receiver: BroadcastReceiver? = null
    interface Listener {
        fun onStart()
        fun onStop()
    }
}
