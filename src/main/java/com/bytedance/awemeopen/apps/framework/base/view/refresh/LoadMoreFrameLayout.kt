package com.bytedance.awemeopen.apps.framework.base.view.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.awemeopen.AosFragmentLifecycle
import com.bytedance.awemeopen.LoadMoreAnimatorListener
import com.bytedance.awemeopen.LoadMoreAnimatorUpdateListener
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager.VerticalViewPager
import kotlin.math.abs

/**
 * Load-more for the feed pager: pulling up on the last page lifts the content (offset below 0)
 * over a footer. Let go past half the footer height, the content settles at the footer height
 * (-maxOffset) and the lifecycle's onLoadMore runs (loadState -1 while loading); otherwise it drops
 * back. resetLoadMore puts the content back and allows another load; showLoadMoreEnd shows that no
 * more items follow (loadState 1).
 */
class LoadMoreFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var viewPager: VerticalViewPager? = null
    var refreshLayout: FeedSwipeRefreshLayout? = null
    var label: String = ""

    @JvmField
    var lifecycle: AosFragmentLifecycle? = null

    /** 0 idle, -1 loading, 1 nothing more to load. */
    @JvmField
    var loadState: Int = STATE_IDLE

    /** The footer height: how far the content rests lifted while loading. */
    @JvmField
    var maxOffset: Int = (60 * resources.displayMetrics.density).toInt()

    private var contentOffset = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null

    private val footer = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0x99FFFFFF.toInt())
        textSize = 13f
        setText(R.string.aos_pull_up_load_more)
    }

    init {
        addView(footer, LayoutParams(LayoutParams.MATCH_PARENT, maxOffset, Gravity.BOTTOM))
        footer.translationY = maxOffset.toFloat()
    }

    fun setLoadMoreListener(listener: AosFragmentLifecycle?) {
        lifecycle = listener
    }

    fun resetLoadMore() {
        loadState = STATE_IDLE
        footer.setText(R.string.aos_pull_up_load_more)
        animateBack()
    }

    fun showLoadMoreEnd() {
        loadState = STATE_END
        footer.setText(R.string.aos_load_status_no_more)
        animateBack()
    }

    private fun content(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== footer) return child
        }
        return null
    }

    private fun atLastPage(): Boolean {
        val pager = viewPager ?: return content()?.canScrollVertically(1) == false
        val count = pager.adapter?.count ?: 0
        return count > 0 && pager.currentItem == count - 1
    }

    private fun applyOffset() {
        content()?.translationY = contentOffset.toFloat()
        footer.translationY = (maxOffset + contentOffset).toFloat()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (loadState == STATE_LOADING || !atLastPage()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (-dy > touchSlop && abs(dy) > 0) {
                    dragging = true
                    lastY = ev.y
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (loadState == STATE_LOADING) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                val dy = ((ev.y - lastY) / 2).toInt()
                lastY += dy * 2
                animator?.cancel()
                setContentOffset(this, dy.coerceAtLeast(-maxOffset * 2 - contentOffset).coerceAtMost(-contentOffset))
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (loadState == STATE_IDLE && contentOffset <= -maxOffset / 2) {
                    loadState = STATE_LOADING
                    footer.setText(R.string.aos_load_status_loading)
                    animator?.cancel()
                    animator = ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 200
                        addUpdateListener(LoadMoreAnimatorUpdateListener(this@LoadMoreFrameLayout, contentOffset))
                        addListener(LoadMoreAnimatorListener(this@LoadMoreFrameLayout))
                        start()
                    }
                } else {
                    animateBack()
                }
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun animateBack() {
        animator?.cancel()
        if (contentOffset == 0) return
        animator = ValueAnimator.ofInt(contentOffset, 0).apply {
            duration = 200
            addUpdateListener { setContentOffset(this@LoadMoreFrameLayout, (it.animatedValue as Int) - contentOffset) }
            start()
        }
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = -1
        const val STATE_END = 1

        @JvmStatic
        fun getContentOffset(layout: LoadMoreFrameLayout): Int = layout.contentOffset

        /** Moves the content by delta pixels (negative lifts it). */
        @JvmStatic
        fun setContentOffset(layout: LoadMoreFrameLayout, delta: Int) {
            layout.contentOffset += delta
            layout.applyOffset()
        }
    }
}
