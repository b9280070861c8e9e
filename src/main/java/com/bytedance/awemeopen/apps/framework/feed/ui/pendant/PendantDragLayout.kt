package com.bytedance.awemeopen.apps.framework.feed.ui.pendant

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ralterix.android.ad.core.template.TemplateClickListener
import kotlin.math.abs

/**
 * Holds a pendant over the feed. The user can drag it; it stays [horizontalMargin] away from the
 * left and right edges of its parent, [topBound] below the top and [bottomBound] above the bottom.
 * A tap that was not a drag is a click of the pendant.
 */
class PendantDragLayout(context: Context) : FrameLayout(context) {

    var horizontalMargin: Int = 0
    var topBound: Int = 0
    var bottomBound: Int = 0

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downTranslationX = 0f
    private var downTranslationY = 0f

    /**
     * Set while the current touch moved the pendant, so its release is no click.
     */
    private var dragging = false

    interface OnPendantClickListener {
        fun onPendantClick()
    }

    fun setPendantClickListener(listener: OnPendantClickListener) {
        setOnClickListener(TemplateClickListener(1, this, OnClickListener { listener.onPendantClick() }))
    }

    /**
     * Puts the pendant at ([x], [y]) (its translation in the parent), kept inside the bounds.
     */
    fun moveTo(x: Float, y: Float) {
        translationX = clampX(x)
        translationY = clampY(y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(ev)
            MotionEvent.ACTION_MOVE -> if (movedPastSlop(ev)) {
                dragging = true
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(event)
            MotionEvent.ACTION_MOVE -> {
                if (dragging || movedPastSlop(event)) {
                    dragging = true
                    moveTo(
                        downTranslationX + event.rawX - downRawX,
                        downTranslationY + event.rawY - downRawY
                    )
                }
            }
        }
        return super.onTouchEvent(event) || true
    }

    private fun startTouch(ev: MotionEvent) {
        downRawX = ev.rawX
        downRawY = ev.rawY
        downTranslationX = translationX
        downTranslationY = translationY
        dragging = false
    }

    private fun movedPastSlop(ev: MotionEvent): Boolean =
        abs(ev.rawX - downRawX) > touchSlop || abs(ev.rawY - downRawY) > touchSlop

    private fun clampX(x: Float): Float {
        // Not laid out yet: nothing to keep it inside.
        val parentView = (parent as? ViewGroup)?.takeIf { it.width > 0 } ?: return x
        val max = (parentView.width - width - horizontalMargin).toFloat()
        val min = horizontalMargin.toFloat()
        return if (max < min) min else x.coerceIn(min, max)
    }

    private fun clampY(y: Float): Float {
        val parentView = (parent as? ViewGroup)?.takeIf { it.height > 0 } ?: return y
        val max = (parentView.height - height - bottomBound).toFloat()
        val min = topBound.toFloat()
        return if (max < min) min else y.coerceIn(min, max)
    }

    companion object {
        /**
         * The pendant's click: passed on to [listener] unless the touch that ended in it dragged the
         * pendant.
         */
        @JvmStatic
        fun a(layout: PendantDragLayout, listener: OnClickListener, view: View) {
            if (!layout.dragging) {
                listener.onClick(view)
            }
        }
    }
}
