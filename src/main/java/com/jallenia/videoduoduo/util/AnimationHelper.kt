package com.jallenia.videoduoduo.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * Endless view animations, kept per view in animatorMap so that a view's animation can be
 * cancelled alone (cancelAnimation) or all together when a screen goes away (cancelAll).
 */
object AnimationHelper {

    val animatorMap = HashMap<View, Animator>()

    /** Grows the view a little and back, without end. */
    fun startScalePulse(view: View) {
        start(view, ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f),
        ).apply { duration = 1000 })
    }

    /** Swells and shrinks the view in a springy beat, without end. */
    fun startScaleBounce(view: View) {
        start(view, ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f, 0.95f, 1.05f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f, 0.95f, 1.05f, 1f),
        ).apply { duration = 1200 })
    }

    /** Moves the view up and down between from and to (px), without end. */
    fun startTranslationWave(view: View, from: Float, to: Float) {
        start(view, ObjectAnimator.ofFloat(view, "translationY", from, to).apply {
            duration = 1000
            repeatMode = ValueAnimator.REVERSE
        })
    }

    fun cancelAnimation(view: View) {
        animatorMap.remove(view)?.cancel()
    }

    fun cancelAll() {
        animatorMap.values.forEach { it.cancel() }
        animatorMap.clear()
    }

    private fun start(view: View, animator: ObjectAnimator) {
        cancelAnimation(view)
        animator.repeatCount = ValueAnimator.INFINITE
        animatorMap[view] = animator
        animator.start()
    }
}
