/*
 * Static helpers for calendar-day arithmetic and for filling a step-coin item view. The class also
 * supplies a slide-in entry animation for list items through BaseAnimation, and zero-padding
 * number formatting through DateFormatter.
 */
package com.jallenia.videoduoduo.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.animation.BaseAnimation as ItemAnimation
import com.cscc.obtainmoney.R
import picker.DateFormatter
import java.util.Calendar
import java.util.Date

/**
 * 步数金币 View 辅助方法，同时提供列表入场动画与日期数字格式化
 */
open class GoldStepViewUtil : ItemAnimation, DateFormatter {

    companion object {

        /** 将时间戳归到当天 00:00:00.000 */
        @JvmStatic
        fun startOfDay(ts: Long): Long {
            // Uses the device's default time zone and calendar, so the same timestamp can fall on
            // different days on different devices.
            val cal = Calendar.getInstance()
            cal.time = Date(ts)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.timeInMillis
        }

        /** 两时间戳是否为连续的两天（按日历日期判断，忽略时分秒） */
        @JvmStatic
        fun isConsecutiveDay(first: Long, second: Long): Boolean {
            // Order matters: second must be the day after first. Day 59 then day 60 of one year
            // gives true, and the reverse gives false.
            val cal = Calendar.getInstance()

            cal.timeInMillis = first
            val y1 = cal.get(Calendar.YEAR)
            val day1 = cal.get(Calendar.DAY_OF_YEAR)

            cal.timeInMillis = second
            val y2 = cal.get(Calendar.YEAR)
            val day2 = cal.get(Calendar.DAY_OF_YEAR)

            if (y1 != y2) {
                // 跨年：前一天须为上一年的最后一天
                cal.timeInMillis = first
                return y2 - y1 == 1 && day2 == 1 && day1 == cal.getActualMaximum(Calendar.DAY_OF_YEAR)
            }
            return (day2 - day1) == 1
        }

        /**
         * The view must contain these ids. color must be a string that Color.parseColor accepts,
         * such as "#FF8800", or that call throws IllegalArgumentException.
         */
        @JvmStatic
        fun setGoldDescription(view: View, text: String?, color: String){
            view.findViewById<TextView>(R.id.tv_step_gold_des).text = text
            view.findViewById<TextView>(R.id.tv_step_gold_des).setTextColor(Color.parseColor(color))
        }

        @JvmStatic
        fun setTopText(view: View, text: String?){
            view.findViewById<TextView>(R.id.tv_step_top).text = text
            view.findViewById<TextView>(R.id.tv_step_top).setTextColor(Color.parseColor("#999999"))
        }

        @JvmStatic
        fun setGoldIcon(view: View){
            view.findViewById<ImageView>(R.id.iv_step_gold_icon).setImageResource(R.mipmap.icon_step_coin_selected)
        }
    }

    /**
     * Pads single digits to two places: 7 gives "07" and 12 gives "12". formatDay does the same.
     */
    override fun formatMonth(num: Int): String {
        val prefix = if (num < 10) "0" else ""
        return "$prefix$num"
    }

    override fun formatDay(num: Int): String {
        val prefix = if (num < 10) "0" else ""
        return "$prefix$num"
    }

    override fun formatYear(num: Int): String {
        // Years below 1000 are raised by 1000, so 24 gives "1024"; other years print unchanged.
        val prefix = if (num < 1000) 1000 + num else num
        return "$prefix"
    }

    /**
     * Slides the item up from one item height below to its place over 400 ms, slowing at the end.
     * An unmeasured view with height 0 does not move.
     */
    override fun animators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(
            view, "translationY",
            view.measuredHeight.toFloat(), 0f
        )
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf(animator)
    }

}
