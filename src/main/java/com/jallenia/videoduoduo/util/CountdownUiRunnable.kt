/*
 * UI-thread step posted by CountdownActivityTask. It lowers countRef by one and shows it, and at
 * zero it hides the text, shows the icon and cancels the task and its Timer.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Timer
import kotlin.jvm.internal.Ref

class CountdownUiRunnable(
    private val countRef: Ref.IntRef,
    private val countText: TextView,
    private val icon: ImageView,
    private val timerTask: CountdownActivityTask,
    private val timer: Timer
) : Runnable {

    override fun run() {
        // 更新倒计时数字
        countRef.element = countRef.element - 1
        val showText = countRef.element.toString()
        // Unlike CountdownRunnable, this step never makes the text visible, so the caller must
        // show it. An exact 0 ends the count.
        countText.text = showText

        if (countRef.element == 0) {
            // 隐藏倒计时文字，显示图标
            countText.visibility = View.GONE
            icon.visibility = View.VISIBLE

            // 取消定时任务与定时器
            timerTask.cancel()
            timer.cancel()
        }
    }
}
