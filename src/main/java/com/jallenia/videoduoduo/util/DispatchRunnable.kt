/*
 * Runnable that carries three untyped payloads and, depending on kind, does one of three things:
 * it reveals a view and wires its click, reports a DRM session error to a listener, or delivers a
 * failure to a Retrofit callback. The payload order must match the kind, because each branch casts
 * by position and a mismatch throws ClassCastException.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import callback.Callback2
import com.google.android.exoplayer2.drm.DrmSessionEventListener

class DispatchRunnable(
    val kind: Int,
    val payload1: Any,
    val payload2: Any,
    val payload3: Any
) : Runnable {

    override fun run() {
        val args = arrayOf(payload1, payload2, payload3)
        // Only kinds 0 and 1 are matched exactly; every other value falls to the Retrofit failure
        // branch.
        when (kind) {
            0 -> {
                val view = args[0] as View
                val cb = args[1] as Callback2
                val dialog = args[2] as Dialog
                view.visibility = View.VISIBLE
                view.setOnClickListener(DialogClickListener(cb, dialog, 0))
            }
            1 -> {
                val dispatcher = args[0] as DrmSessionEventListener.EventDispatcher
                val listener = args[1] as DrmSessionEventListener
                val exception = args[2] as Exception
                listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, exception)
            }
            else -> {
                val callbackWrapper = args[0] as retrofit2.h.a_2.a
                val callback = args[1] as retrofit2.Callback<Any?>
                val throwable = args[2] as Throwable
                callback.onFailure(callbackWrapper.`this$0`, throwable)
            }
        }
    }
}
