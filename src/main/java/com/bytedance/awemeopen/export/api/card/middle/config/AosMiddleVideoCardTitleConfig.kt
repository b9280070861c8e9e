/*
 * Sets the title defaults for the middle card: dark grey text of up to two lines that ends in an
 * ellipsis when cut. The gaps above and below are turned from dp into whole pixels at construction
 * using system display metrics.
 */
package com.bytedance.awemeopen.export.api.card.middle.config

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue

import androidx.annotation.Keep

import android.graphics.Color
import com.bytedance.awemeopen.export.api.card.base.config.AosBaseVideoCardTextConfig

import kotlin.math.roundToInt

@Keep
class AosMiddleVideoCardTitleConfig : AosBaseVideoCardTextConfig() {

    /**
     * This is the top gap in pixels, declared here; the bottom gap is inherited from the base text
     * config.
     */
    var marginTop: Int = 0

    init {
        text = ""
        textSize = 18
        textColor = Color.parseColor("#222222")
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        marginBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        // At density 1.5, 14dp becomes 21 px and the 4dp bottom gap becomes 6 px.
        marginTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            14f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }
}
