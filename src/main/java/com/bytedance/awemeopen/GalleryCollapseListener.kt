/*
 * On each frame, sets the old holder view's width from the animated value, read as a Float in dp
 * and converted to whole pixels.
 */
package com.bytedance.awemeopen

import android.animation.ValueAnimator
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout

class GalleryCollapseListener(private val layout: GalleryLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        layout.setItemWidth(layout.oldHolderView, AoViewUtils.dpToPx(layout.context, animation!!.animatedValue as Float).toInt())
    }
}
