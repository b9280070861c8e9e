/*
 * Sets the text defaults for the middle card's duration label: white, a single line cut with an
 * end ellipsis, and margins on the right and bottom. The margins are converted from 8dp to pixels
 * with system display metrics at construction.
 */
package com.bytedance.awemeopen.export.api.card.middle.config

import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue

import androidx.annotation.Keep

import com.bytedance.awemeopen.export.api.card.base.config.AosBaseVideoCardTextConfig

import kotlin.math.roundToInt

@Keep
class AosMiddleVideoCardDurationConfig : AosBaseVideoCardTextConfig() {

    /**
     * This is the right inset in pixels, declared here, while marginBottom comes from the base
     * text config.
     */
    var marginRight: Int = 0

    init {
        text = ""
        textSize = 12
        textColor = Color.WHITE
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        includeFontPadding = false

        // Both margins use 8dp, so at density 3.0 each one is 24 px.
        marginBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
        ).roundToInt()
        marginRight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
        ).roundToInt()
    }
}
