/*
 * Picks a random dish from the misc_dishes string array on each press of tv_pick and shows it in
 * tv_dish. The click goes through the companion onViewClick to pickDish. pickDish stores the
 * chosen index in lastDish, so the next pick differs from it whenever the array holds at least two
 * dishes.
 */
package com.ralterix.android.tools.widget.today

import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.widget.R

/**
 * "What to eat today": each press of the button picks a dish at random from the dish list, never
 * the one shown just before.
 */
class TodayEatWhatActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** The pick button. */
        @JvmStatic
        fun onViewClick(activity: TodayEatWhatActivity, v: View?) {
            activity.pickDish()
        }
    }

    /**
     * -1 matches no index, so the first pick is never re-drawn.
     */
    private var lastDish = -1

    override fun getLayoutId(): Int = R.layout.activity_today_eat_what

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<View>(R.id.iv_back).clickDelay { finish() }
        findViewById<View>(R.id.tv_pick).setOnClickListener { onViewClick(this, it) }
    }

    private fun pickDish() {
        val dishes = resources.getStringArray(R.array.misc_dishes)
        // The array is re-read on each press; an empty array makes random() throw.
        var index = dishes.indices.random()
        // On a repeat, the index is moved forward by 1 to size-1 steps, with wrap-around. With 5
        // dishes and a repeated index 2, an offset of 3 gives (2 + 1 + 3) % 5 = 1. Every other
        // dish stays equally likely, and the repeated one cannot come back.
        if (dishes.size > 1 && index == lastDish) {
            index = (index + 1 + (0 until dishes.size - 1).random()) % dishes.size
        }
        lastDish = index
        findViewById<TextView>(R.id.tv_dish).text = dishes[index]
    }
}
