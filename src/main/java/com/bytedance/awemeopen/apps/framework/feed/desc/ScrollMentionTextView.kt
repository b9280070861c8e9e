/*
 * A MentionTextView that, while its content can scroll, fades the last visible line through a
 * vertical gradient shader on the text paint, and keeps vertical drags inside itself by stopping
 * the parent from intercepting them. onTouchEvent records whether a drag has moved past the touch
 * slop. The listener wrapped in setOnClickListener reads that isScrolling flag and drops clicks
 * that end a drag. Each ACTION_DOWN resets the flag, so a later plain tap clicks normally.
 */
package com.bytedance.awemeopen.apps.framework.feed.desc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

open class ScrollMentionTextView : MentionTextView {
    /**
     * Touch slop in pixels for this context; a move must travel at least this far vertically from
     * the down point to count as scrolling.
     */
    private val scaledTouchSlop by lazy(LazyThreadSafetyMode.NONE) {
        val configuration = ViewConfiguration.get(context)
        configuration.scaledTouchSlop
    }
    private var touchDownY = 0f
    private var isScrolling = false
    private var wrapClickLister: OnClickListener? = null

    // 可以滚动时 内容区域底部会有渐变提示
    var lastLineFadeEnable = false
    private var viewHeightWithScroll = 0f
    /**
     * Stops go transparent first, then text color twice; the lazy block reads currentTextColor
     * only once, on first draw.
     */
    private val lastLineFadeColors by lazy(LazyThreadSafetyMode.NONE) {
        intArrayOf(0x00000000, currentTextColor, currentTextColor)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * 跳过 hook
     */
    open override fun skipHook(): Boolean {
        return true
    }

    /**
     * Runs from y = height up to y = 0, so gradient position 0 is the bottom edge; CLAMP repeats
     * the end colors outside that range.
     */
    private fun getGradientShader(height: Float, colors: IntArray?, positions: FloatArray?): Shader? {
        return LinearGradient(0f, height, 0f, 0f, colors, positions, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        // A scrollY of zero or more is checked as the downward direction, so the fade shows only
        // while more content lies below.
        if (lastLineFadeEnable && canScrollVertically(scrollY)) {
            val measuredHeight = measuredHeight
            // Reset to the view height before adding scrollY, so the offset from the previous draw
            // is not added twice.
            if (viewHeightWithScroll.toDouble() != measuredHeight.toDouble()) {
                viewHeightWithScroll = measuredHeight.toFloat()
            }
            // Moves the gradient's bottom to the bottom of the visible window in content
            // coordinates, e.g. height 300 and scrollY 120 give 420.
            viewHeightWithScroll += scrollY.toFloat()
            val lineHeight = lineHeight
            // With lineHeight 40 and 420 the middle stop is about 0.095, so the fade covers the
            // bottom 40 px: transparent at the edge, full color one line up.
            val positions = floatArrayOf(0f, lineHeight.toFloat() / viewHeightWithScroll, 1f)
            val shader = getGradientShader(viewHeightWithScroll, lastLineFadeColors, positions)
            paint.shader = shader
        } else {
            // Clears any earlier shader so the text draws in plain color when the fade is off or
            // nothing lies below.
            paint.shader = null
        }
        super.onDraw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        // Base handling runs first; its result is returned as is when the text cannot scroll.
        val handled = super.onTouchEvent(event)
        if (!isCanScroll) {
            isScrolling = false
            return handled
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                isScrolling = false
                val parent = parent
                // Keeps the parent from taking over the vertical drag that scrolls this text.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isScrolling) {
                    // Once past the slop the flag stays true until the next ACTION_DOWN.
                    isScrolling = abs(event.y - touchDownY) >= scaledTouchSlop
                }
                val parent = parent
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL -> {
                val parent = parent
                // Gives interception back to the parent for later gestures.
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                val parent = parent
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Consumes every event while scrollable so the rest of the gesture keeps arriving here.
        return true
    }

    override fun setOnClickListener(b: OnClickListener?) {
        // A null listener passes straight through and clears the click listener.
        if (b == null) {
            super.setOnClickListener(b)
            return
        }
        // isScrolling is read when the click fires, after the move events of the same gesture have
        // set it.
        wrapClickLister = object : OnClickListener {
            override fun onClick(v: View) {
                //滚动中则不触发单击事件
                if (isScrolling) {
                    return
                }
                b.onClick(v)
            }
        }
        super.setOnClickListener(wrapClickLister)
    }
}
