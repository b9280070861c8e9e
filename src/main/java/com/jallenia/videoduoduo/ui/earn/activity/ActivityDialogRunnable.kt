/*
 * Runs one of three deferred actions chosen by an integer code, casting target and payload to the
 * types that code expects. A code paired with objects of other types fails with ClassCastException
 * when the task runs.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.ss.ttvideoengine.strategy.StrategyManager

class ActivityDialogRunnable(val action: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val activity = target as RemoveRedActivity
                val dialog = payload as Dialog
                // The task may run after the activity is gone, and showing a dialog on a destroyed
                // activity would fail.
                if (!activity.isDestroyed) {
                    dialog.show()
                }
            }
            1 -> AudioRendererEventListener.EventDispatcher.e(
                target as AudioRendererEventListener.EventDispatcher,
                payload as DecoderCounters
            )
            else -> StrategyManager.f(target as StrategyManager, payload as List<*>)
        }

    }
}
