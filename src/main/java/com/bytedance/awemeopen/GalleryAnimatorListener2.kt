/*
 * On each animation frame, reads the animated value as dp, converts it to pixels, and sets the
 * result as the width of the layout's new item view.
 */
package com.bytedance.awemeopen

import android.animation.ValueAnimator
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout

class GalleryAnimatorListener2(val layout: GalleryLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        layout.setItemWidth(layout.newItemView, AoViewUtils.dpToPx(layout.context,
            animator.animatedValue as Float).toInt())
    }
}
