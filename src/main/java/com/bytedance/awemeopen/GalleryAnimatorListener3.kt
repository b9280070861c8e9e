package com.bytedance.awemeopen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout

class GalleryAnimatorListener3(private val layout: GalleryLayout) : AnimatorListenerAdapter() {
    /**
     * On cancel the new item is set straight to its 44 dp end width. Both cancel and end clear
     * prevGrowAnimator.
     */
    override fun onAnimationCancel(animation: Animator) {
        layout.setItemWidth(layout.newItemView, AoViewUtils.dpToPx(layout.context, 44f).toInt())
        layout.prevGrowAnimator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        layout.prevGrowAnimator = null
    }
}
