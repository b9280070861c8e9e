/*
 * UI-thread step of a dialog countdown. Each run lowers countRef by one and shows the new value.
 * At zero it turns the container into a visible, clickable control with the icon shown, and it
 * cancels the task and the Timer that posted it.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import java.util.Timer
import kotlin.jvm.internal.Ref

class CountdownRunnable(
    private val countRef: Ref.IntRef,
    private val countText: TextView,
    private val skipBackground: Boolean,
    private val container: FrameLayout,
    private val icon: ImageView,
    private val timerTask: CountdownTimerTask2,
    private val dialogTimer: Timer

) : Runnable {

    override fun run() {
        // 更新倒计时数字
        countRef.element = countRef.element - 1
        countText.visibility = View.VISIBLE
        countText.text = countRef.element.toString()

        // 当倒计时结束时
        if (countRef.element == 0) {
            // 未跳过时设置按钮背景
            if (!skipBackground) {
                container.setBackgroundResource(R.mipmap.bg_luck_rule_button_app)
            }

            // 显示关闭按钮，隐藏倒计时文字
            container.visibility = View.VISIBLE
            container.isClickable = true
            countText.visibility = View.GONE
            icon.visibility = View.VISIBLE

            // 取消定时任务与定时器
            timerTask.cancel()
            dialogTimer.cancel()
        }
    }
}
