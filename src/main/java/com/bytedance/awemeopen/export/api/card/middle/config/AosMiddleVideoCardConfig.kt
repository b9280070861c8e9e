/*
 * Holds default settings for a middle-sized video card by grouping separate title, cover, duration
 * and bottom-info configs and overriding base-card fields in its init block. Each dp value is
 * converted to whole pixels once, at construction, using the system display metrics rather than
 * the passed context's resources.
 */
package com.bytedance.awemeopen.export.api.card.middle.config

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup

import androidx.annotation.Keep

import com.bytedance.awemeopen.export.api.card.base.config.AosBaseVideoCardConfig

import kotlin.math.roundToInt

@Keep
class AosMiddleVideoCardConfig(context: Context) :
    AosBaseVideoCardConfig(context) {
    var titleConfig: AosMiddleVideoCardTitleConfig = AosMiddleVideoCardTitleConfig()
    var coverConfig: AosMiddleVideoCardCoverConfig = AosMiddleVideoCardCoverConfig()
    var durationConfig: AosMiddleVideoCardDurationConfig = AosMiddleVideoCardDurationConfig()
    var bottomInfoConfig: AosMiddleVideoCardBottomInfoConfig =
        AosMiddleVideoCardBottomInfoConfig()

    init {
        aid = ""
        // The card height follows its content instead of a fixed pixel size.
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // This is 15dp turned into rounded pixels, so at density 3.0 it becomes 45 px.
        contentMarginLeftRight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        backgroundColor = Color.WHITE
    }
}
