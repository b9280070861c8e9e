/*
 * Span that sends clicks to a lambda and draws its text at a fixed size and color.
 */
package com.bytedance.awemeopen

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableTextSpan(
        private val textSize: Float,
        private val color: Int,
        private val clickListener: (View) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener.invoke(widget)
    }

    /**
     * super is not called, so ClickableSpan's default link color and underline are not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.textSize = textSize
        ds.color = color
    }
}
