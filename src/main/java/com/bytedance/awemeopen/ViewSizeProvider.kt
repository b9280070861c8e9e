package com.bytedance.awemeopen

import android.util.Size
import android.view.View

class ViewSizeProvider(
        private val v: View
) : SizeSource {
    override fun getSize(): Size {
        // Before layout, width or height is still zero, so the measured size is used.
        val w = if (v.width == 0) v.measuredWidth else v.width
        val h = if (v.height == 0) v.measuredHeight else v.height
        return Size(w, h)
    }
}
