/*
 * Listener that, when an animation ends, resets a view's scale, corner radius and elevation and
 * puts back the parent clip flags saved on the helper.
 */
package com.bytedance.awemeopen

import android.animation.Animator
import android.view.View
import androidx.core.view.ViewCompat
import com.bytedance.awemeopen.apps.framework.base.view.FixRatioRoundFrameLayout

class ClipRestoreAnimatorListener(
    private val clipStateHolder: UserProfileAnimationHelper,
    private val view: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * This also runs after a cancel, because Animator.cancel calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        // resume scale
        view.scaleX = 1f
        view.scaleY = 1f
        // clear border
        (view as FixRatioRoundFrameLayout).setRadius(0F)
        ViewCompat.setElevation(view, 0f)
        // restore the saved clip state of the parent views
        clipStateHolder.apply {
            // Pops until the stack is empty, so each saved entry is applied once and nothing is
            // left for a later run. In each pair, second[0] is the saved clipChildren and
            // second[1] the saved clipToPadding.
            while (!savedTransitionStates.isEmpty()) {
                val pair = savedTransitionStates.pop() ?: continue
                pair.first.clipChildren = pair.second[0]
                pair.first.clipToPadding = pair.second[1]
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
