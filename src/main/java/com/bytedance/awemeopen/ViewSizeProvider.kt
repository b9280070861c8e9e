/*
 * Reports a view's size, using the measured width or height for any side whose laid-out value is
 * still zero, as before layout.
 */
package com.bytedance.awemeopen

import android.util.Size
import android.view.View

class ViewSizeProvider(
        private val view: View
) : SizeSource {
    override fun getSize(): Size {
        val width = if (view.width == 0) view.measuredWidth else view.width
        val height = if (view.height == 0) view.measuredHeight else view.height
        return Size(width, height)
    }
}
