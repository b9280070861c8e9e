package com.bytedance.awemeopen

import android.graphics.Rect

/**
 * A loaded animation: its bounds, and the animation library's own composition.
 */
interface AoLottieComposition {
    fun getBounds(): Rect

    fun getComposition(): Any
}
