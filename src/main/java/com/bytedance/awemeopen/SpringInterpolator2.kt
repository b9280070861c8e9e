package com.bytedance.awemeopen

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp

/**
 * A damped spring: overshoots its end a little, swings back and settles at 1 (the works grid's
 * "just watched" pop).
 */
class SpringInterpolator2 : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return (1 - exp(-6.0 * input) * cos(2 * PI * 1.5 * input)).toFloat()
    }
}
