/*
 * Lets only SignatureClickableSpan links in a TextView react to touches: it finds the span under
 * the finger, remembers it on ACTION_DOWN and clicks it on ACTION_UP if the same span is still
 * under the finger. pressedSpan lives in this single object, so a press is tracked across the
 * events of one gesture; touches off such a span go to LinkMovementMethod.
 */
package com.bytedance.awemeopen

import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.bytedance.awemeopen.apps.framework.base.view.ProfileSignatureView

internal object SignatureLinkMovementMethod : LinkMovementMethod() {
    private var pressedSpan: ProfileSignatureView.SignatureClickableSpan? = null

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(widget, buffer, event)
        widget ?: return super.onTouchEvent(widget, buffer, event)
        buffer ?: return super.onTouchEvent(widget, buffer, event)
        // 触摸位置是否落在该span的范围内
        val isOffsetInSpan = { offset: Int, spanned: Spanned, span: ClickableSpan ->
            offset >= spanned.getSpanStart(span) && offset <= spanned.getSpanEnd(span)
        }
        val text = widget.text
        var link: ProfileSignatureView.SignatureClickableSpan? = null
        if (text is Spanned) {
            // Maps the touch into layout coordinates by removing padding and adding scroll; a tap
            // at x=50 with 16 px left padding and no scroll gives 34.
            val touchX = event.x - widget.totalPaddingLeft + widget.scrollX
            val touchY = event.y - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset: Int? = try {
                val line = layout.getLineForVertical(touchY.toInt())
                // A tap right of the last line's text would otherwise resolve to its final
                // character and hit a span ending there, so it counts as no hit.
                if (line == layout.lineCount - 1 && layout.getLineWidth(line) < touchX) {
                    null
                } else {
                    layout.getOffsetForHorizontal(line, touchX)
                }
            } catch (e: Exception) {
                null
            }
            if (offset != null) {
                val spans = text.getSpans(
                    offset,
                    offset,
                    ProfileSignatureView.SignatureClickableSpan::class.java,
                )
                // Keeps the first span only if offset lies between its start and end, both
                // inclusive.
                if (spans?.isNotEmpty() == true && isOffsetInSpan(offset, text, spans[0])) {
                    link = spans[0]
                }
            }
        }
        return link?.let { clickableSpan ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressedSpan = clickableSpan
                    true
                }
                MotionEvent.ACTION_UP -> {
                    //手指抬起时，也需要对该span的范围进行确认
                    if (clickableSpan == pressedSpan) {
                        clickableSpan.onClick(widget)
                        pressedSpan = null
                        true
                    } else {
                        super.onTouchEvent(widget, buffer, event)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    //当手指在span上移动的时候，如果还在该span上就认为选中该span，否则，取消选择
                    if (pressedSpan != clickableSpan) {
                        pressedSpan = null
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    if (pressedSpan != null) {
                        pressedSpan = null
                        true
                    } else {
                        super.onTouchEvent(widget, buffer, event)
                    }
                }
                else -> {
                    super.onTouchEvent(widget, buffer, event)
                }
            }
        } ?: super.onTouchEvent(widget, buffer, event)
    }
}
