/*
 * Sets the cover defaults for the middle card: full parent width, a fixed height, rounded corners
 * and a gap below the image. Each dp value becomes whole pixels once, when the object is built,
 * using system display metrics.
 */
package com.bytedance.awemeopen.export.api.card.middle.config

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup

import androidx.annotation.Keep

import com.bytedance.awemeopen.export.api.card.base.config.AosBaseVideoCardCoverConfig

import kotlin.math.roundToInt

@Keep
class AosMiddleVideoCardCoverConfig : AosBaseVideoCardCoverConfig() {
    /**
     * This is the space below the cover in pixels; init replaces the starting 0.
     */
    var marginBottom: Int = 0

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // At density 2.0, 185dp becomes 370 px, while the width stretches to the parent.
        height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            185f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        roundedCornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        marginBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        overlayColor = Color.WHITE
    }
}
