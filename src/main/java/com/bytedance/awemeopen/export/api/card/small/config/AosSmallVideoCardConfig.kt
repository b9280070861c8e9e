/*
 * Sets the defaults for the small video card: a fixed width and height, separate title and cover
 * configs, and a light grey background. It adds its own width field, while height, margins and
 * color are inherited fields filled in by its init block. Every dp value is rounded to pixels at
 * construction using system display metrics.
 */
package com.bytedance.awemeopen.export.api.card.small.config

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

import androidx.annotation.Keep

import android.graphics.Color
import com.bytedance.awemeopen.export.api.card.base.config.AosBaseVideoCardConfig

import kotlin.math.roundToInt

@Keep
class AosSmallVideoCardConfig(context: Context) : AosBaseVideoCardConfig(context) {

    /**
     * The starting -1 is always replaced in init by the converted 248dp.
     */
    var width: Int = -1

    var titleConfig: AosSmallVideoCardTitleConfig = AosSmallVideoCardTitleConfig()
    var coverConfig: AosSmallVideoCardCoverConfig = AosSmallVideoCardCoverConfig()

    init {
        aid = ""
        // At density 2.0 the card becomes 496 px wide and 672 px tall, with 24 px side margins.
        width =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                248f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
        height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            336f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        contentMarginLeftRight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        // The background is a light grey set from a hex string.
        backgroundColor = Color.parseColor("#e0e0e0")
    }
}
