/*
 * Moves a highlight around the luck wheel while a ValueAnimator runs. Each update hides the
 * iv_luck marker on the cell at the activity's targetIndex, then stores value % 8 as the new index
 * and shows the marker there.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import com.cscc.obtainmoney.R

class LuckWheelAnimatorListener(val activity: SignActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        val targetList = activity.luckItemViews
        targetList[activity.targetIndex].findViewById<ImageView>(R.id.iv_luck).visibility =
            View.GONE
        // An animated value of 13 selects cell 5, so the animator can count past 7 for several
        // laps; luckItemViews needs at least eight entries.
        activity.targetIndex = value % 8
        targetList[activity.targetIndex].findViewById<ImageView>(R.id.iv_luck).visibility =
            View.VISIBLE
    }
}
