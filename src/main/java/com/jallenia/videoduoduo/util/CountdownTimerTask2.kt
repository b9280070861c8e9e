/*
 * Timer-thread tick that builds a CountdownRunnable with the same count and views on each run and
 * posts it to the activity's UI thread. It passes itself and the Timer so that runnable can cancel
 * both at zero. skipBackground only decides whether the container gets the button background.
 */
package com.jallenia.videoduoduo.util

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CountdownTimerTask2(
    private val activity: Activity,
    private val countRef: Ref.IntRef,
    private val countText: TextView,
    private val skipBackground: Boolean,
    private val container: FrameLayout,
    private val icon: ImageView,
    private val timer: Timer
) : TimerTask() {
    override fun run() {
        val runnable = CountdownRunnable(
            countRef,
            countText,
            skipBackground,
            container,
            icon,
            this,
            timer
        )
        activity.runOnUiThread(runnable)
    }
}
