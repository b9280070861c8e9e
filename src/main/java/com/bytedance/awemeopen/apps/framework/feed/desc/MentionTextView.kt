package com.bytedance.awemeopen.apps.framework.feed.desc

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.bizmodels.feed.video.TextExtraStruct

/**
 * A text view that marks the mentions and hashtags of its text (TextExtraStruct ranges) in the
 * span color and makes them clickable. isCanScroll tells a scrolling subclass whether the text may
 * scroll inside the view.
 */
open class MentionTextView : DmtTextView {

    /** Decides which text extras are marked. */
    interface MentionFilter {
        fun isMentionAllowed(textExtra: TextExtraStruct): Boolean
    }

    /** Told when a marked range is tapped. */
    interface OnSpanClickListener {
        fun onClick(view: View, textExtra: TextExtraStruct)
    }

    var isCanScroll: Boolean = false
    var spanClickListener: OnSpanClickListener? = null
    private var spanColor: Int = currentTextColor

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setSpanColor(color: Int) {
        spanColor = color
    }

    /**
     * Marks each extra that the filter allows (all of them without a filter) over the current
     * text. Inverted ranges and ranges outside the text are skipped, the others are clamped to it.
     */
    fun setTextExtraList(extras: List<TextExtraStruct>?, filter: MentionFilter?) {
        if (extras.isNullOrEmpty()) return
        val current = text ?: return
        val spannable = current as? SpannableStringBuilder ?: SpannableStringBuilder(current)
        val length = spannable.length
        var marked = false
        for (extra in extras) {
            if (filter != null && !filter.isMentionAllowed(extra)) continue
            if (extra.start > extra.end || extra.start > length || extra.end < 0) continue
            val start = if (extra.start < 0) 0 else extra.start
            val end = if (extra.end > length) length else extra.end
            if (end <= start) continue
            spannable.setSpan(MentionSpan(extra), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            marked = true
        }
        if (marked) {
            movementMethod = LinkMovementMethod.getInstance()
        }
        text = spannable
    }

    private inner class MentionSpan(val textExtra: TextExtraStruct) : ClickableSpan() {
        override fun onClick(widget: View) {
            spanClickListener?.onClick(widget, textExtra)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = spanColor
            ds.isUnderlineText = false
        }
    }
}
