/*
 * Clears the gallery's prevWidthAnimator when a width animation ends or is cancelled. On cancel it
 * also snaps newHolderView to a width of 64 dp, converted to pixels.
 */
package com.bytedance.awemeopen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout

class GalleryAnimatorListener4(val galleryLayout: GalleryLayout) :
    AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so the animator field is cleared
        // in both callbacks.
        galleryLayout.setItemWidth(galleryLayout.newHolderView, AoViewUtils.dpToPx(galleryLayout.context, 64F).toInt())
        galleryLayout.prevWidthAnimator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        galleryLayout.prevWidthAnimator = null
    }
}
