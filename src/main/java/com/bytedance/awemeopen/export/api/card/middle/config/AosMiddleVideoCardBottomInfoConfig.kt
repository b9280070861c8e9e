package com.bytedance.awemeopen.export.api.card.middle.config

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import kotlin.math.roundToInt

/**
 * The row under a middle card's cover: author name, comment count and publish time in one text
 * style, spaced apart, and whether the close "x" shows at its end.
 */
@Keep
class AosMiddleVideoCardBottomInfoConfig {
    var authorNameStr: String? = null
    var commentCountStr: String? = null
    var publishTimeStr: String? = null
    var textSize: Int = 12
    @ColorInt
    var textColor: Int = Color.GRAY
    var showCloseX: Boolean = true

    var itemSpanMargin: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
    ).roundToInt()
    var marginBottom: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
    ).roundToInt()
}
