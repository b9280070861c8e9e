package com.bytedance.awemeopen.apps.framework.base.view

import android.text.Spanned

// Checks whether a text offset lies within the range of the given span.
internal object PressedSpanMatcher : Function3<Int, Spanned, Any,  Boolean> {
    override fun invoke(offset: Int, spanned: Spanned, tag: Any): Boolean {
        // Both ends are inclusive, so an offset equal to the span end still matches.
        return offset >= spanned.getSpanStart(tag) && offset <= spanned.getSpanEnd(tag)
    }
}
