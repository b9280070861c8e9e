/*
 * Runnable that, depending on kind, makes an ImageView visible, invokes a callback, or passes a
 * HeadsetStateMonitor to its static b method; the payload must have the type its kind casts to.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.ImageView
import callback.Callback2
import com.ss.ttvideoengine.log.HeadsetStateMonitor

class MultiTaskRunnable(val kind: Int, val payload: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val view = payload as ImageView
                view.visibility = View.VISIBLE
            }

            1 -> {
                val callback = payload as Callback2
                callback.invoke()
            }

            else -> {
                val monitor = payload as HeadsetStateMonitor
                HeadsetStateMonitor.b(monitor)
            }
        }
    }
}
