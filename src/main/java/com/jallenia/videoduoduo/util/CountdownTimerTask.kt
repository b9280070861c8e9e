/*
 * Each firing of this TimerTask, on the timer's background thread, posts a CountdownTask to the
 * activity's UI thread. It passes itself and the timer along so the last tick can cancel both.
 */
package com.jallenia.videoduoduo.util

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jallenia.videoduoduo.ad.base.AdBaseActivity

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.internal.Ref

class CountdownTimerTask(
    @JvmField val activity: AdBaseActivity<*, *>,
    @JvmField val countDownNum: Ref.IntRef,
    @JvmField val countText: TextView,
    @JvmField val actionText: TextView,
    @JvmField val actionButton: ConstraintLayout,
    @JvmField val iconView: ImageView,
    @JvmField val dialogTimer: Timer
) : TimerTask() {
    override fun run() {
        // Views may only change on the main thread, so a new CountdownTask is queued there each
        // time, all sharing one counter.
        activity.runOnUiThread(
            CountdownTask(
                countDownNum,
                countText,
                actionText,
                actionButton,
                iconView,
                this,
                dialogTimer
            )
        )

    }
}
