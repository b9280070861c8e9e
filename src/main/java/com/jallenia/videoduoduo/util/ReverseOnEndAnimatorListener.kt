/*
 * When the held animator's first run ends, sets its duration to zero and reverses it, snapping the
 * property straight back to its start. Because the duration is then zero, the end callback of that
 * reversal does nothing, so the reversal happens only once.
 */
package com.jallenia.videoduoduo.util

import android.animation.Animator
import android.animation.ObjectAnimator

class ReverseOnEndAnimatorListener(val animator: ObjectAnimator) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        if (animator.duration != 0L) {
            animator.duration = 0L
            animator.reverse()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
