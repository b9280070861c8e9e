package com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.OverScroller
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.ScrollHelper
import kotlin.math.abs

/**
 * The profile page's vertical container: header, tabs and the tab pager stacked, scrolled as one
 * up to maxScrollHeight so the tabs end up under the title bar (tabsMarginTop), after which the
 * current tab's list scrolls. Pulling down at the top stretches the header down to minY with
 * half the finger's travel and springs back on release. Listeners hear each scroll position and
 * the end of a gesture.
 */
class DampScrollableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnScrollListener {
        fun onScroll(scrollY: Int, scrollRange: Int)

        /** Returns true when the listener took over the end of the gesture (no spring back). */
        fun onScrollEnd(): Boolean
    }

    interface ScrollListener : OnScrollListener {
        fun onScrolled(dx: Float, dy: Float)
    }

    val helper = ScrollHelper()
    var childViewPager: ViewPager? = null
    var canScrollUp = true
    var maxScrollHeight = 0
    var minY = 0
    private var tabsMarginTop = 0

    private val listeners = ArrayList<OnScrollListener>()
    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val maxVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var lastX = 0f
    private var lastY = 0f
    private var downY = 0f
    private var dragging = false

    init {
        orientation = VERTICAL
    }

    val currentY: Int
        get() = scrollY

    val currentScrollY: Int
        get() = scrollY

    /** Where the layout should rest: back at 0 when stretched down, otherwise within the range. */
    val expectedY: Int
        get() = scrollY.coerceIn(0, maxOf(0, maxScrollHeight))

    fun setTabsMarginTop(margin: Int) {
        tabsMarginTop = margin
        requestLayout()
    }

    fun addScrollListener(listener: OnScrollListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeScrollListener(listener: OnScrollListener) {
        listeners.remove(listener)
    }

    /** Stops a running fling or spring-back where it is. */
    fun resetScroll() {
        if (!scroller.isFinished) scroller.abortAnimation()
    }

    fun smoothScroll(fromY: Int, toY: Int) {
        scroller.abortAnimation()
        scroller.startScroll(0, fromY, 0, toY - fromY, 250)
        postInvalidateOnAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The pager takes the height left under the title bar and the tabs once scrolled up.
        val pager = childViewPager ?: (if (childCount > 0) getChildAt(childCount - 1) else null)
        if (pager != null && height > 0) {
            val index = indexOfChild(pager)
            val tabs = if (index > 0) getChildAt(index - 1).measuredHeight else 0
            val pagerHeight = maxOf(0, height - tabsMarginTop - tabs)
            pager.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(measuredWidth, height)
    }

    override fun scrollTo(x: Int, y: Int) {
        val target = y.coerceIn(minOf(0, minY), maxOf(0, maxScrollHeight))
        val old = scrollY
        if (target != old) {
            super.scrollTo(x, target)
            for (listener in ArrayList(listeners)) {
                listener.onScroll(target, maxScrollHeight)
                (listener as? ScrollListener)?.onScrolled(0f, (target - old).toFloat())
            }
        }
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            postInvalidateOnAnimation()
        }
    }

    private fun wantsDrag(dy: Float): Boolean =
        if (dy < 0) {
            // Finger up: the layout scrolls first, then the list.
            canScrollUp && scrollY < maxScrollHeight
        } else {
            // Finger down: the list scrolls first, then the layout, then the stretch.
            scrollY > minY && (scrollY > 0 || helper.findScrollableView() == null || helper.isAtTop())
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                downY = ev.y
                dragging = false
                if (!scroller.isFinished) scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (!dragging && abs(dy) > touchSlop && abs(dy) > abs(ev.x - lastX) && wantsDrag(dy)) {
                    dragging = true
                    lastY = ev.y
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                // Stretching below the top follows half the finger's way.
                val damped = scrollY < 0 || (scrollY == 0 && dy > 0)
                val step = (if (damped) dy / 2 else dy).toInt()
                // Finger travel not yet turned into whole pixels carries over to the next move.
                lastY += if (damped) step * 2f else step.toFloat()
                scrollTo(0, scrollY - step)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                tracker.computeCurrentVelocity(1000, maxVelocity.toFloat())
                val velocityY = tracker.yVelocity.toInt()
                tracker.recycle()
                velocityTracker = null
                var handled = false
                for (listener in ArrayList(listeners)) {
                    handled = listener.onScrollEnd() || handled
                }
                if (!handled) {
                    if (scrollY < 0) {
                        smoothScroll(scrollY, 0)
                    } else {
                        scroller.fling(0, scrollY, 0, -velocityY, 0, 0, 0, maxOf(0, maxScrollHeight))
                        postInvalidateOnAnimation()
                    }
                }
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun canScrollVertically(direction: Int): Boolean =
        if (direction > 0) scrollY < maxScrollHeight else scrollY > 0
}
