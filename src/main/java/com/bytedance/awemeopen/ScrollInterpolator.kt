package com.bytedance.awemeopen

import android.view.animation.Interpolator

/**
 * Interpolator of DurationScroller: the quintic ease-out of a pager's scroll. useDuration is kept
 * in step with the scroller's flag.
 */
class ScrollInterpolator : Interpolator {
    @JvmField
    var useDuration: Boolean = false

    /** Cleared by the slides pager before each new scroll. */
    @JvmField
    var position = 0

    override fun getInterpolation(input: Float): Float {
        val t = input - 1.0f
        return t * t * t * t * t + 1.0f
    }
}
