package com.bytedance.awemeopen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress.StoryListProgressBar

/*
 * The animations of StoryListProgressBar.showProgressBar when the number of bars changes: the
 * bars that stay take the new item size, the bars that come grow from 0 and the bars that go
 * shrink to 0 and are removed at the end.
 */

private fun sizeBars(bar: StoryListProgressBar, from: Int, to: Int, size: Int, width: Boolean) {
    for (i in from until to) {
        val child: View = bar.getChildAt(i) ?: continue
        val lp = child.layoutParams
        if (width) lp.width = size else lp.height = size
        child.layoutParams = lp
    }
}

private fun ValueAnimator.size() = (animatedValue as Float).toInt()

/** The bars already shown (0 until oldCount) take the animated width. */
class WidthGrowUpdateListener(val bar: StoryListProgressBar, val oldCount: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = sizeBars(bar, 0, oldCount, animation.size(), true)
}

/** The added bars (oldCount until newCount) grow to the item width. */
class WidthGrowShiftListener(val bar: StoryListProgressBar, val oldCount: Int, val newCount: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = sizeBars(bar, oldCount, newCount, animation.size(), true)
}

class HeightGrowUpdateListener(val bar: StoryListProgressBar, val oldCount: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = sizeBars(bar, 0, oldCount, animation.size(), false)
}

class HeightGrowShiftListener(val bar: StoryListProgressBar, val oldCount: Int, val newCount: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = sizeBars(bar, oldCount, newCount, animation.size(), false)
}

/** The bars that stay (0 until newCount) take the animated width. */
class WidthShrinkUpdateListener(val bar: StoryListProgressBar, val newCount: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = sizeBars(bar, 0, newCount, animation.size(), true)
}

/** The bars that go (newCount until oldCount) shrink to 0. */
class WidthShrinkShiftListener(val bar: StoryListProgressBar, val newCount: Int, val oldCount: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = sizeBars(bar, newCount, oldCount, animation.size(), true)
}

class HeightShrinkUpdateListener(val bar: StoryListProgressBar, val newCount: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = sizeBars(bar, 0, newCount, animation.size(), false)
}

class HeightShrinkShiftListener(val bar: StoryListProgressBar, val newCount: Int, val oldCount: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = sizeBars(bar, newCount, oldCount, animation.size(), false)
}

/** Removes the shrunk bars once the animations end. */
class ShrinkEndListener(val bar: StoryListProgressBar, val newCount: Int, val oldCount: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (bar.childCount > newCount) bar.removeViews(newCount, bar.childCount - newCount)
    }
}
