/*
 * Animator listener that clears the layout's nextShrinkAnimator once the shrink animation finishes
 * or is cancelled.
 */
package com.bytedance.awemeopen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout
import com.bytedance.awemeopen.PopUtils

class GalleryAnimationListener(private val layout: GalleryLayout)
    : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        // On cancel the old item is set straight to 33 dp in pixels, truncated to Int.
        // onAnimationEnd then follows and clears the reference again.
        layout.setItemWidth(layout.oldItemView, PopUtils.dpToPx(layout.context,33f).toInt())
        layout.nextShrinkAnimator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        layout.nextShrinkAnimator = null
    }
}
