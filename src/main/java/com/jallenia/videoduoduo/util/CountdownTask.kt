/*
 * Performs one countdown tick on the UI thread. It decrements the shared counter and shows the new
 * value. At zero, it enables the action button, swaps the count text for the icon, and cancels
 * both the timer task and its timer.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cscc.obtainmoney.R

import java.util.Timer

import kotlin.jvm.internal.Ref

class CountdownTask(
    @JvmField val countDownNum: Ref.IntRef,
    @JvmField val countText: TextView,
    @JvmField val actionText: TextView,
    @JvmField val actionButton: ConstraintLayout,
    @JvmField val iconView: ImageView,
    @JvmField val countdownTimerTask: CountdownTimerTask,
    @JvmField val dialogTimer: Timer
) : Runnable {
    override fun run() {
        // The counter is a Ref shared by every tick, so starting at 3 shows 2, then 1, then 0
        // finishes.
        countDownNum.element--
        countText.text = countDownNum.element.toString()
        actionText.text = "开心收下(${countDownNum.element})"
        // The counter must start above zero, because only exactly 0 ends the countdown.
        if (countDownNum.element == 0) {
            actionText.text = "开心收下"
            actionButton.setBackgroundResource(R.drawable.get_gold_btn_bg_shape)
            actionButton.isEnabled = true
            countText.visibility = View.GONE
            iconView.visibility = View.VISIBLE
            countdownTimerTask.cancel()
            dialogTimer.cancel()
        }
    }
}
