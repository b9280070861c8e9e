/*
 * Kept abstract base for video card settings: context, height starting at -1, background colour,
 * side content margin and optional aid.
 */
package com.bytedance.awemeopen.export.api.card.base.config

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
abstract class AosBaseVideoCardConfig(context: Context) {
  var context: Context = context
  var height: Int = -1

  @ColorInt
  var backgroundColor: Int = 0

  var contentMarginLeftRight: Int = 0

  var aid: String? = null
}
