package com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages follow each other from top to bottom: each page is drawn shifted down
 * by its offset, and touches are handed to the pager with x and y swapped so that a vertical
 * swipe turns the page. While scrollSuppressed is set, swipes do not turn pages.
 */
open class VerticalViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var scrollSuppressed: Boolean = false

    init {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Selects item. always is accepted for the callers' form and velocity is not used: the pager
     * moves (smoothly or not) and reports the selection like setCurrentItem.
     */
    fun setCurrentItemInternal(item: Int, smoothScroll: Boolean, always: Boolean, velocity: Int) {
        setCurrentItem(item, smoothScroll)
    }

    /**
     * Its pages turn vertically, so it never scrolls horizontally: a parent pager (the home feed's,
     * whose next page is the author's) takes a horizontal drag.
     */
    override fun canScrollHorizontally(direction: Int): Boolean = false

    /**
     * Whether a view under the finger scrolls the way these pages turn, and so keeps the drag.
     * ViewPager asks with x and y swapped, as it reads the touch: they are swapped back, and the
     * views are asked whether they scroll vertically. A view that scrolls sideways (a photo post's
     * slides) does not keep a vertical drag.
     */
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean =
        scrollsVertically(v, checkV, dx, y * width / maxOf(height, 1), x * height / maxOf(width, 1))

    private fun scrollsVertically(v: View, checkV: Boolean, dy: Int, x: Int, y: Int): Boolean {
        if (v is ViewGroup) {
            val cx = x + v.scrollX
            val cy = y + v.scrollY
            for (i in v.childCount - 1 downTo 0) {
                val c = v.getChildAt(i)
                if (cx >= c.left && cx < c.right && cy >= c.top && cy < c.bottom &&
                    scrollsVertically(c, true, dy, cx - c.left, cy - c.top)) return true
            }
        }
        return checkV && v.canScrollVertically(-dy)
    }

    private fun swapXY(ev: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        if (width > 0 && height > 0) {
            val newX = ev.y / height * width
            val newY = ev.x / width * height
            ev.setLocation(newX, newY)
        }
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (scrollSuppressed) return false
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (scrollSuppressed) return false
        return super.onTouchEvent(swapXY(ev))
    }

    private class VerticalPageTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1 || position > 1) {
                page.alpha = 0f
            } else {
                page.alpha = 1f
                // Cancel the horizontal slide and move the page vertically instead.
                page.translationX = page.width * -position
                page.translationY = position * page.height
            }
        }
    }
}
