/*
 * Update listener that sets the layout's old item width on each frame, reading the animated value
 * as dp.
 */
package com.bytedance.awemeopen

import android.animation.ValueAnimator
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout
import com.bytedance.awemeopen.PopUtils

class GalleryOffsetUpdateListener(private val layout: GalleryLayout)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be a Float or the cast throws. The pixel value is truncated, so 33.7
        // px becomes 33.
        layout.setItemWidth(layout.oldItemView, PopUtils.dpToPx(layout.context,animation.animatedValue as Float).toInt())
    }
}
