/*
 * Kept abstract base for card text settings: content, size 16, colour, two lines with end
 * ellipsis, font padding, line spacing and bottom margin.
 */
package com.bytedance.awemeopen.export.api.card.base.config

import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
abstract class AosBaseVideoCardTextConfig {
  var text: String? = null
  var textSize: Int = 16
  @ColorInt
  var textColor: Int = 0

  var maxLines: Int = 2
  var ellipsize: TextUtils.TruncateAt = TextUtils.TruncateAt.END
  var includeFontPadding: Boolean = true

  var lineSpacingMultiplier: Float = 1.0f
  var lineSpacingExtra: Float = 0f

  var marginBottom: Int = 0
}
