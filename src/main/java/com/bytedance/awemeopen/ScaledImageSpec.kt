/*
 * Pairs a target size with the ImageView scale type to use for an image.
 */
package com.bytedance.awemeopen

import android.util.Size
import android.widget.ImageView

class ScaledImageSpec(
    val size: Size,
    val scaleType: ImageView.ScaleType
)
