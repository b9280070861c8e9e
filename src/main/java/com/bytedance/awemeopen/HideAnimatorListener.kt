package com.bytedance.awemeopen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment

/**
 * Ends the sheet's slide-down: the fragment is removed or hidden, the sheet is put back in place
 * for its next show, and a later tap may hide it again.
 */
class HideAnimatorListener(
    private val controller: BottomSheetController,
    private val animator: ObjectAnimator,
    private val activity: FragmentActivity,
    private val fragment: AosBaseFragment<*>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.removeListener(this)
        BottomSheetController.dismissFragment(controller, activity, fragment)
        controller.bottomSheetView?.translationY = 0f
        controller.hideAnimating = false
    }
}
