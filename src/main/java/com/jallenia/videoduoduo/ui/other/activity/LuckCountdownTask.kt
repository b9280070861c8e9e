/*
 * Timer task that switches to the UI thread on each run, splits the remaining seconds into
 * zero-padded minutes and seconds, e.g. 125 gives 02 and 05, and hands them to
 * LuckCountdownRunnable; a missing luckBean counts as 0 remaining.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.widget.TextView
import java.util.TimerTask

class LuckCountdownTask(
    private val activity: LuckActivity,
    private val textView: TextView
) : TimerTask() {

    override fun run() = activity.runOnUiThread {
        val remaining = activity.luckBean?.timeSlot ?: 0
        val minutes = (remaining / 60).toString()
        val seconds = (remaining % 60).toString()

        val minutesRef = kotlin.jvm.internal.Ref.ObjectRef<String>().apply {
            element = if (minutes.length == 1) "0$minutes" else minutes
        }

        val secondsRef = kotlin.jvm.internal.Ref.ObjectRef<String>().apply {
            element = if (seconds.length == 1) "0$seconds" else seconds
        }
        LuckCountdownRunnable(activity,remaining,textView,minutesRef,secondsRef).run()
    }
}
