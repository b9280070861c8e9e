/*
 * Moves the lucky-draw highlight on each animation frame by hiding the icon on the current item
 * and showing it on item animatedValue mod 8, e.g. a value of 13 lights item 5, so the highlight
 * loops over eight slots and itemViews must hold at least eight entries.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import com.cscc.obtainmoney.R

class LuckAnimatorListener(private val activity: LuckActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val index = animator.animatedValue as Int
        val items = activity.itemViews
        items[activity.currentIndex].findViewById<ImageView>(R.id.iv_luck).visibility =
            View.GONE
        activity.currentIndex = index % 8
        items[activity.currentIndex].findViewById<ImageView>(R.id.iv_luck).visibility =
            View.VISIBLE
    }
}
