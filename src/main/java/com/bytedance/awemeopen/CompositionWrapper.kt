package com.bytedance.awemeopen

import android.graphics.Rect
import animation.Composition

/**
 * Exposes a Composition as a CompositionSource, returned untyped as Any.
 */
class CompositionWrapper(val composition: Composition) : CompositionSource {

    override fun getBounds(): Rect {
        return composition.bounds
    }

    override fun getComposition(): Any {
        return composition
    }

}
