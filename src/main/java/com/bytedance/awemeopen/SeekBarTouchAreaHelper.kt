/*
 * Widens the seek bar's touch area by routing touches through a containing SeekBarContainer.
 * installTouchDelegate returns false when no such container exists above the seek bar. Otherwise
 * it adds a layout listener that, after the next layout, builds the enlarged hit rect, stores it
 * on the touch state, gives the container a SeekBarTouchHandler and marks the seek bar as
 * delegated.
 */
package com.bytedance.awemeopen

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.roundToInt

object SeekBarTouchAreaHelper {
    /**
     * 安装touch delegate到seek bar的容器上
     * @param manager the seek bar touch state
     * @param minHitHeight extra height added below the hit rect, at most twice the top extension
     * @return a boolean value indicating the container was found
     */
    fun installTouchDelegate(manager: SeekBarTouchState, minHitHeight: Int): Boolean {
        // 10dp in pixels, e.g. 30 at a density of 3; the top grows by this amount.
        val extraHitHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
        ).roundToInt()
        var container: SeekBarContainer? = null
        var ancestor = manager.videoSeekBar.parent
        val root = manager.videoSeekBar.rootView
        // The loop continues to the root, so the SeekBarContainer kept is the one nearest the
        // root.
        while (ancestor != null && ancestor != root) {
            if (ancestor is SeekBarContainer) {
                container = ancestor
            }
            ancestor = ancestor.parent
        }
        if (container == null) {
            return false
        } else {
            manager.videoSeekBar.viewTreeObserver.addOnGlobalLayoutListener(
                SeekBarHitRectLayoutListener(
                    manager.videoSeekBar,
                    extraHitHeight,
                    minHitHeight,
                    container,
                    manager
                )
            )
            return true
        }
    }

    private class SeekBarHitRectLayoutListener(
        private val view: View,
        private val extraHitHeight: Int,
        private val minHitHeight: Int,
        private val container: SeekBarContainer,
        private val manager: SeekBarTouchState
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed at once, so the rect is computed only after the first layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            var hitRect: Rect
            val rect = Rect()
            val parent = view.parent
            // The seek bar's own hit rect is used only when its direct parent is the container;
            // otherwise its parent's rect is used, and a non-View parent leaves the rect empty.
            if (parent !is SeekBarContainer) {
                (view.parent as? View)?.getHitRect(rect)
            } else {
                view.getHitRect(rect)
            }
            hitRect = Rect(rect)
            hitRect.top -= extraHitHeight
            // The bottom grows by the smaller of minHitHeight and twice extraHitHeight: with extra
            // 30, minHitHeight 100 adds 60 and 40 adds 40.
            if (minHitHeight > extraHitHeight * 2) {
                hitRect.bottom += extraHitHeight * 2
            } else {
                hitRect.bottom += minHitHeight
            }
            container.setSeekBarTouchDelegate(SeekBarTouchHandler(manager))
            manager.hitRect = hitRect
            manager.videoSeekBar.hasTouchDelegate = true
        }
    }
}
