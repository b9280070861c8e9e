/*
 * Runs one tick of a reward dialog countdown. Each run lowers the shared counter and either shows
 * the remaining count on the label or, on reaching zero, enables the claim button and stops the
 * timers.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.allen.library.shape.ShapeFrameLayout
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class RewardCountdownTask(
    private val num: Ref.IntRef,
    private val countView: TextView?,
    private val doneView: View,
    private val button: ShapeFrameLayout,
    private val owner: TimerTask,
    private val dialogTimer: Timer,
    private val onReward: () -> Unit,
    private val dialog: Dialog
) : Runnable {
    /**
     * The decrement comes first, so a counter starting at 3 shows (2), then (1), then the final
     * text. This method touches views, so it has to run on the UI thread.
     */
    override fun run() {
        num.element -= 1
        if (num.element == 0) {
            countView?.text = "开心收下"
            doneView.visibility = View.VISIBLE
            button.shapeBuilder?.let {
                it.setShapeGradientStartColor(Color.parseColor("#FF2929"))
                it.setShapeGradientEndColor(Color.parseColor("#FF975C"))
                it.into(button)
            }
            button.setOnClickListener(RewardClickListener(onReward, dialog, 0))
            // Cancelling both the task and its Timer stops any further ticks; the reward click
            // listener is attached only at zero.
            owner.cancel()
            dialogTimer.cancel()
        } else {
            countView?.text = "开心收下(${num.element})"
        }
    }
}
