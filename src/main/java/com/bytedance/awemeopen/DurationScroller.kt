/*
 * Scroller that ignores the duration callers pass to startScroll and uses either its own duration
 * field or 600 ms. setUseDuration keeps the flag and the interpolator's matching flag in step.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.widget.Scroller

open class DurationScroller(
    context: Context,
    @JvmField val interpolator: ScrollInterpolator = ScrollInterpolator()
) : Scroller(context, interpolator) {

    @JvmField
    var useDuration: Boolean = false

    @JvmField
    var duration = 600

    open fun setUseDuration(select: Boolean) {
        useDuration = select
        interpolator.useDuration = select
    }

    /**
     * Example: with useDuration true and duration 300, a request for 1000 ms runs 300 ms; with it
     * false, every scroll runs 600 ms.
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        if (useDuration) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        } else {
            super.startScroll(startX, startY, dx, dy, 600)
        }
    }
}
