package com.bytedance.awemeopen

import android.graphics.Rect
import com.airbnb.lottie.LottieComposition

/**
 * Exposes a LottieComposition as an AoLottieComposition, returned untyped as Any.
 */
class CompositionWrapper(val composition: LottieComposition) : AoLottieComposition {

    override fun getBounds(): Rect {
        return composition.bounds
    }

    override fun getComposition(): Any {
        return composition
    }

}
