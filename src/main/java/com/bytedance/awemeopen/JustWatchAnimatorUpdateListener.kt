/*
 * Applies each frame of a scale-and-radius animation to one view: the scale goes to both axes and
 * the radius to the round frame layout.
 */
package com.bytedance.awemeopen

import android.animation.ValueAnimator
import android.view.View
import com.bytedance.awemeopen.apps.framework.base.view.FixRatioRoundFrameLayout

/**
 * 看一眼动效动画更新监听器
 */
class JustWatchAnimatorUpdateListener(private val targetView: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce JustWatchAniObj values, e.g. through JustWatchEvaluator, or
        // this cast throws.
        val value = animation.animatedValue as UserProfileAnimationHelper.JustWatchAniObj
        targetView.scaleX = value.scale
        targetView.scaleY = value.scale
        (targetView as FixRatioRoundFrameLayout).setRadius(value.radius)
    }
}
