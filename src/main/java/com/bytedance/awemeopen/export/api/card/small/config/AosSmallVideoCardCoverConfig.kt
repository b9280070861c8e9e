/*
 * Sets the cover defaults for the small card: a thin light border, 3dp rounded corners and a start
 * color for the bottom shadow. Pixel sizes are computed once, at construction, from system display
 * metrics.
 */
package com.bytedance.awemeopen.export.api.card.small.config

import android.content.res.Resources
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import android.graphics.Color
import com.bytedance.awemeopen.export.api.card.base.config.AosBaseVideoCardCoverConfig

import kotlin.math.roundToInt

@Keep
class AosSmallVideoCardCoverConfig : AosBaseVideoCardCoverConfig() {

    /**
     * "#80000000" is ARGB, which gives black at about half opacity.
     */
    @ColorInt
    var bottomShadowStartColor: Int = Color.parseColor("#80000000")

    init {
        // Rounding a 0.5dp border gives 1 px at density 1.0, but 0 px at density 0.75, where no
        // border is drawn.
        borderWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.5f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        borderColor = Color.parseColor("#E8E8E8")
        roundedCornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }
}
