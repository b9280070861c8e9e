/*
 * Sets the title defaults for the small card: white text of up to two lines with an end ellipsis
 * and a bottom margin given in pixels.
 */
package com.bytedance.awemeopen.export.api.card.small.config

import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue

import androidx.annotation.Keep

import com.bytedance.awemeopen.export.api.card.base.config.AosBaseVideoCardTextConfig

import kotlin.math.roundToInt

@Keep
class AosSmallVideoCardTitleConfig : AosBaseVideoCardTextConfig() {
    init {
        text = ""
        textSize = 18
        textColor = Color.WHITE
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        // The 12dp value is fixed at construction, so a later change in display density does not
        // update it.
        marginBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }
}
