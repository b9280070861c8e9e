/*
 * Clears the layout's nextWidthAnimator reference once the width animation ends or is cancelled.
 */
package com.bytedance.awemeopen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout

class GalleryAnimatorListener(private val layout: GalleryLayout) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // A cancelled animation leaves the width part-way, so the old holder view is set straight
        // to 37 dp in pixels.
        layout.setItemWidth(layout.oldHolderView, AoViewUtils.dpToPx(layout.context, 37.toFloat()).toInt())
        layout.nextWidthAnimator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        layout.nextWidthAnimator = null
    }
}
