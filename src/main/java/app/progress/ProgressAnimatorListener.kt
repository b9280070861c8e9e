/*
 * Passes each Float frame of a ValueAnimator to a CircularProgressBar, through a different call in
 * indeterminate mode. In that mode it also turns the value into a start angle and offsets it by
 * 270 degrees.
 */
package app.progress

import android.animation.ValueAnimator
import com.mikhaellopez.circularprogressbar.CircularProgressBar

class ProgressAnimatorListener(private val progressBar: CircularProgressBar) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(value: ValueAnimator) {
        // The safe cast gives null for non-Float animated values, so those frames change nothing.
        val progress = value.animatedValue as? Float
        if (progress != null) {
            if (progressBar.indeterminateMode) {
                CircularProgressBar.b(progressBar, progress)
            } else {
                progressBar.progress = progress
            }
            if (progressBar.indeterminateMode) { // 根据进度和方向计算起始角
                val startingAngle: Float =
                    if (CircularProgressBar.e(progressBar.z)) {
                        // Example: progress 25 gives 90, plus 270 is 360; on the other branch -90
                        // plus 270 gives 180.
                        progress * 360.0f / 100
                    } else {
                        -(progress * 360.0f / 100)
                    }

                CircularProgressBar.c(progressBar, startingAngle + 270.0f)
            }
        }
    }
}
