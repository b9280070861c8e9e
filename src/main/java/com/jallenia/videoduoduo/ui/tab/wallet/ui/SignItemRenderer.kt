/*
 * Fills a row of daily sign-in cells from TaskCenterData. For each cell view, renderSignItems
 * takes the sign task at the same position, shows its discounted point value, and styles the cell
 * as claimed, as today's slot or as a future day by comparing its position with the streak length.
 * Today's slot also depends on whether the stored last sign-in time falls on today. The task list
 * is kept in the shared signTasks field and replaced on each call. Each cell's floating tip gets
 * one looping animator, cached per view in tipAnimators.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.core.widgets.analyzer.a_2
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.App
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.util.AnimationHelper
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.PointDiscountUtil
import java.util.ArrayList
import java.util.WeakHashMap

object SignItemRenderer {
    /**
     * Cells and tasks are matched by position, so the task list needs at least as many entries as
     * there are views, or get throws; a null task list leaves every view untouched.
     */
    @JvmStatic
    fun renderSignItems(signItemVies: ArrayList<View>, earnGold: TaskCenterData) {
        signTasks = earnGold.signTaskList
        val size = signItemVies.size
        for (index in 0 until size) {
            val view = signItemVies[index]
            val alreadyMoney = earnGold.point
            if (signTasks != null) {
                // Position of today's slot: continuityDays 3 gives 2, so cells 0 and 1 are
                // claimed, cell 2 is today's and cells 3 onward are future; a streak of 0 or less
                // is clamped to 0.
                val continuityDay = earnGold.continuityDays - 1
                val max = maxOf(continuityDay, 0)
                // The cast makes the returned value a non-null Long, or it throws.
                val lastSignInTime = a_2.c(
                    0L,
                    "last_sign_in_time",
                    "null cannot be cast to non-null type kotlin.Long"
                ) as Long
                // Boolean: true when the last sign-in falls on today, which picks between the two
                // looks for today's slot.
                val todayIndex = DateUtil2.isToday(lastSignInTime)
                LogHelper.logError("renderSignItem----todayIndex:$todayIndex")
                val signImg = view.findViewById<ImageView>(R.id.iv_seize_gold_icon)
                val money = view.findViewById<TextView>(R.id.tv_seize_gold_num)
                val day = view.findViewById<TextView>(R.id.tv_seize_gold_des)
                val root = view.findViewById<View>(R.id.ll_sign_state)
                val tipText = view.findViewById<TextView>(R.id.tv_sign_tip)
                val tipRoot = view.findViewById<LinearLayout>(R.id.ll_sign_tip)
                AnimationHelper.animatorMap
                // Bobs the tip up and down by 2 px, one cycle every 2000 ms, repeating without
                // end; each tip view keeps one animator across renders, running while attached.
                val animatorSet = tipAnimators[tipRoot] ?: AnimatorSet().also { set ->
                    val tipAnim = ObjectAnimator.ofFloat(
                        tipRoot,
                        "translationY",
                        0f,
                        -2f,
                        0f,
                        2f,
                        0f
                    ).apply {
                        duration = 2000
                        repeatCount = ObjectAnimator.INFINITE
                    }
                    set.play(tipAnim)
                    tipRoot.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // The isStarted guard keeps a re-attach from restarting a set that is
                            // already running.
                            if (!set.isStarted) set.start()
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            // Cancelling on detach stops the endless animation for a view that is
                            // off screen; the next attach starts it again.
                            set.cancel()
                        }
                    })
                    // Caching lets later renders reuse this set instead of stacking another
                    // animator and listener on the same view.
                    tipAnimators[tipRoot] = set
                }
                // The listener only reacts to later attach events, so a view already on screen at
                // first render is started here.
                if (tipRoot.isAttachedToWindow && !animatorSet.isStarted) animatorSet.start()
                tipText.text = "最高8元"
                // A missing task or point shows as 0; the cell displays the discounted value, not
                // the raw point.
                val task = signTasks?.get(index)
                val point = task?.point ?: 0
                val realPoint = PointDiscountUtil.applyPointDiscount(point, 4)
                money.text = "$realPoint"
                if (App.appContext.packageName == "com.csxm.lovemoney") {
                    money.setTextColor(Color.parseColor("#e6ffffff"))
                } else {
                    money.setTextColor(Color.parseColor("#333333"))
                }
                // End state for claimed days: no click handler, tip gone, cell selected, grey icon
                // and the label "已领取" (claimed) in dark grey.
                if (index < max) {
                    view.setOnClickListener(null)
                    money.visibility = View.VISIBLE
                    tipRoot.visibility = View.INVISIBLE
                    root.isSelected = false
                    day.text = "已领"
                    money.setTextColor(Color.parseColor("#999999"))
                    day.setTextColor(Color.parseColor("#999999"))
                    signImg.setImageResource(R.mipmap.icon_task_sign_no)
                    money.visibility = View.VISIBLE
                    tipRoot.visibility = View.GONE
                    root.isSelected = true
                    money.setTextColor(Color.parseColor("#3D3D3D"))
                    day.setTextColor(Color.parseColor("#803D3D3D"))
                    day.text = "已领取"
                } else if (index == max) {
                    // Today's slot already signed looks like a claimed cell, and the optional
                    // iv_current_ad child is hidden if the cell has one.
                    if (todayIndex) {
                        money.visibility = View.VISIBLE
                        tipRoot.visibility = View.INVISIBLE
                        signImg.setImageResource(R.mipmap.icon_task_sign_yes2)
                        money.visibility = View.VISIBLE
                        root.isSelected = true
                        tipRoot.visibility = View.GONE
                        money.setTextColor(Color.parseColor("#3D3D3D"))
                        day.setTextColor(Color.parseColor("#803D3D3D"))
                        signImg.setImageResource(R.mipmap.icon_task_sign_no)
                        view.findViewById<View>(R.id.iv_current_ad)?.visibility = View.GONE
                        day.text = "已领取"
                    } else {
                        // Not signed today: the cell ends unselected with the signable icon, a
                        // gold amount and a label such as "第三天" (day three) for position 2.
                        root.isSelected = true
                        money.visibility = View.VISIBLE
                        tipRoot.visibility = View.VISIBLE
                        money.visibility = View.VISIBLE
                        root.isSelected = false
                        signImg.setImageResource(R.mipmap.icon_task_sign_yes)
                        tipRoot.visibility = View.GONE
                        money.setTextColor(Color.parseColor("#C37E04"))
                        day.setTextColor(Color.parseColor("#000000"))
                        val dayNumber = index + 1
                        // Chinese numeral for the day number; anything unmatched falls back to "二"
                        val dayNumeral = when(dayNumber) {
                            1 -> "一"
                            2 -> "二"
                            3 -> "三"
                            4 -> "四"
                            5 -> "五"
                            6 -> "六"
                            7 -> "七"
                            else -> "二"
                        }
                        day.text = "第" + dayNumeral + "天"

                    }
                } else {
                    // Future days look like an unsigned today slot but lose any click handler; the
                    // label ends in numeral form, so position 4 reads "第五天".
                    view.setOnClickListener(null)
                    root.isSelected = false
                    tipRoot.visibility = View.INVISIBLE
                    money.visibility = View.VISIBLE
                    signImg.setImageResource(R.mipmap.icon_task_sign_no)
                    val index = index + 1
                    day.text = "第" + index + "天"
                    money.visibility = View.VISIBLE
                    root.isSelected = false
                    signImg.setImageResource(R.mipmap.icon_task_sign_yes)
                    tipRoot.visibility = View.GONE
                    money.setTextColor(Color.parseColor("#C37E04"))
                    day.setTextColor(Color.parseColor("#000000"))
                    val dayNumeral = when(index) {
                        1 -> "一"
                        2 -> "二"
                        3 -> "三"
                        4 -> "四"
                        5 -> "五"
                        6 -> "六"
                        7 -> "七"
                        else -> "二"
                    }
                    day.text = "第" + dayNumeral + "天"
                }
            }


        }
    }

    /**
     * Last task list passed to renderSignItems; every render overwrites it.
     */
    var signTasks: ArrayList<TaskCenterData.SignTask>? = null

    /**
     * Holds one animator per tip view across renders; WeakHashMap holds its view keys weakly.
     */
    private val tipAnimators = WeakHashMap<View, AnimatorSet>()
}
