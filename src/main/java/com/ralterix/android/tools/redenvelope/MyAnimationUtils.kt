package com.ralterix.android.tools.redenvelope

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

/**
 * The endless animations of the reward dialogs: a pulsing button, a turning light.
 */
object MyAnimationUtils {
    /** Grows the view to 110% and back, again and again. */
    fun scaleAnimation(view: View) {
        val animation = ScaleAnimation(
            1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 600
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }

    /** Turns the view round its centre once every 3 seconds, without end. */
    fun remote(view: View) {
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 3000
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()
        view.startAnimation(animation)
    }

    fun removeAnimation(view: View) {
        view.clearAnimation()
    }
}
