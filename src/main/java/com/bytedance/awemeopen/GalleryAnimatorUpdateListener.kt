package com.bytedance.awemeopen

import android.animation.ValueAnimator
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout

class GalleryAnimatorUpdateListener(val layout: GalleryLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The new selection's holder widens in dp (37 to 64); each frame it becomes whole pixels.
        layout.setItemWidth(layout.newHolderView, AoViewUtils.dpToPx(layout.context,
            animator.animatedValue as Float).toInt())
    }
}
