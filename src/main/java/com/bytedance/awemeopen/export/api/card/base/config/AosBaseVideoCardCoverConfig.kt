/*
 * Kept abstract base for cover image settings: URL list, sizes starting at -1, scale type,
 * placeholder, border, overlay colour and corner radius.
 */
package com.bytedance.awemeopen.export.api.card.base.config

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
abstract class AosBaseVideoCardCoverConfig {
  /**
   * Nullable though it starts empty; AosMiddleVideoCardView.loadCoverImage replaces null with an
   * empty list before loading.
   */
  var urlList: List<String>? = emptyList()
  var width: Int = -1
  var height: Int = -1
  var targetWidth: Int = -1
  var targetHeight: Int = -1
  var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

  var placeholderDrawable: Drawable? = null

  var borderWidth: Int = 0
  @ColorInt
  var borderColor: Int = 0
  @ColorInt
  var overlayColor: Int = 0

  var roundedCornerRadius: Int = 0
}
