/*
 * Lets the superclass handle scrolling first. On a finger-up it did not consume, the touch point
 * is mapped to a text offset and the first clickable span at that offset is fired.
 */
package com.bytedance.awemeopen

import android.text.Spannable
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 只在用户点击文字的link部分才响应点击
 */
object LinkClickMovementMethod : ScrollingMovementMethod() {
    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (widget == null || buffer == null || event == null) return false
        val result = super.onTouchEvent(widget, buffer, event)

        // Only a release that scrolling did not consume counts as a tap.
        if (event.action == MotionEvent.ACTION_UP && !result) {

            val x = event.x.toInt()
            val y = event.y.toInt()

            // Touch coordinates are relative to the view, so subtracting padding and adding scroll
            // gives coordinates in the text layout.
            var adjustedX = x
            adjustedX -= widget.totalPaddingLeft
            adjustedX += widget.scrollX

            var adjustedY = y
            adjustedY -= widget.totalPaddingTop
            adjustedY += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(adjustedY)
            val off = layout.getOffsetForHorizontal(line, adjustedX.toFloat())

            //check there is clickable span
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (links.isNotEmpty()) {

                //check if real clicked area is not empty line area
                val lineRange = layout.getLineStart(line) until layout.getLineEnd(line)
                // getOffsetForHorizontal snaps to the nearest offset even past the end of a line,
                // so the line's measured width is compared to reject taps in blank space after
                // short text.
                val totalWordsWidth = widget.paint.measureText(widget.text.subSequence(lineRange).toString())
                if (adjustedX <= totalWordsWidth) {
                    val link = links[0]
                    link.onClick(widget)
                    return true
                }
            }
        }
        return result
    }

}
