/*
 * Timer-thread tick that posts a new CountdownUiRunnable to the activity's UI thread, where views
 * may be changed. It passes itself and the Timer so the UI step can cancel both at zero.
 */
package com.jallenia.videoduoduo.util

import android.widget.ImageView
import android.widget.TextView
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CountdownActivityTask(
    private val activity: AdBaseActivity<*, *>,
    private val countRef: Ref.IntRef,
    private val countText: TextView,
    private val icon: ImageView,
    private val timer: Timer
) : TimerTask() {

    override fun run() {
        val uiRunnable = CountdownUiRunnable(countRef, countText, icon, this, timer)
        activity.runOnUiThread(uiRunnable)
    }
}
