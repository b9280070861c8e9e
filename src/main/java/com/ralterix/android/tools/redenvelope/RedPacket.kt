package com.ralterix.android.tools.redenvelope

import android.graphics.RectF

/**
 * One red packet falling in the rain: where it is, how big it is and how fast it falls (pixels per
 * frame).
 */
class RedPacket(var x: Float, var y: Float, val width: Float, val height: Float, val speed: Float) {

    val bounds: RectF
        get() = RectF(x, y, x + width, y + height)

    fun contains(px: Float, py: Float): Boolean = bounds.contains(px, py)
}
