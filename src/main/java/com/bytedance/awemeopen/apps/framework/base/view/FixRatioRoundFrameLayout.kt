/*
 * Adds rounded-corner clipping to FixedRatioFrameLayout through an outline provider whose radius
 * is set by setRadius. When setRadius accepts a new value, it turns on clipping to the outline and
 * reinstalls the provider. The provider computes the rounded rectangle from the view's current
 * width and height.
 */
package com.bytedance.awemeopen.apps.framework.base.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.min

class FixRatioRoundFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FixedRatioFrameLayout(context, attrs, defStyle) {
    private var radius = 0f
    private var outlineProvider: RoundOutlineProvider? = RoundOutlineProvider()
    fun setRadius(radius: Float) {
        // Negative values and NaN are rejected, since the negated comparison is true for NaN. A
        // value equal to the current radius, including the initial 0, changes nothing.
        if (!(radius >= 0) || this.radius == radius) {
            return
        }
        this.radius = radius
        if (clipToOutline != true) {
            clipToOutline = true
        }
        val provider = outlineProvider
        provider?.radius = radius
        // Setting the provider again makes the view rebuild its outline with the new radius.
        setOutlineProvider(provider)
    }

    @TargetApi(21)
    class RoundOutlineProvider : ViewOutlineProvider() {
        var radius = 0f
        override fun getOutline(view: View, outline: Outline) {
            // Corner radius is capped at half of the shorter side (plus one).
            val offset = min(view.width, view.height) / 2 + 1
            // For a 300x200 view, offset is 101, so a radius of 150 is drawn as 101 while a radius
            // of 20 stays 20.
            outline.setRoundRect(
                0, 0, view.width, view.height,
                min(offset.toFloat(), radius)
            )
        }
    }

}
