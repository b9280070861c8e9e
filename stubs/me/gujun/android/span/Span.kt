// Stands in for me.gujun.android.span.Span (the kotlin-span library, not served; its DSL functions
// are in src/main/java/me/gujun/android/span/SpanKt.kt): a SpannableStringBuilder that build()
// fills with its text in its text colour, clickable when onClick is set. A child span takes its
// parent's colour unless it sets its own.
package me.gujun.android.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

class Span(val parent: Span? = null) : SpannableStringBuilder() {
    companion object {
        /** The style every top-level span starts from. */
        var globalStyle: Span = Span()
    }

    var text: CharSequence = ""

    var textColor: Int? = parent?.textColor

    var onClick: (() -> Unit)? = null

    /** Takes over the attributes that style sets. */
    fun style(style: Span) {
        style.textColor?.let { textColor = it }
        style.onClick?.let { onClick = it }
    }

    fun build(): Span {
        val start = length
        append(text)
        val end = length
        if (end > start) {
            textColor?.let { setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            onClick?.let { click ->
                val color = textColor
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = click()

                    override fun updateDrawState(ds: TextPaint) {
                        color?.let { ds.color = it }
                        ds.isUnderlineText = false
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return this
    }
}
