package com.bytedance.awemeopen

import android.util.Size
import android.widget.ImageView

/**
 * Fits the video whole into the area, keeping its aspect ratio; an unknown video size takes the
 * whole area.
 */
class DefaultSizeCalculator : SizeCalculator {
    override fun computeImageSize(originWidth: Int, originHeight: Int, width: Int, height: Int): ScaledImageSpec {
        if (originWidth <= 0 || originHeight <= 0) {
            return ScaledImageSpec(Size(width, height), ImageView.ScaleType.FIT_CENTER)
        }
        val size = if (originWidth.toLong() * height > originHeight.toLong() * width) {
            Size(width, (originHeight.toLong() * width / originWidth).toInt())
        } else {
            Size((originWidth.toLong() * height / originHeight).toInt(), height)
        }
        return ScaledImageSpec(size, ImageView.ScaleType.FIT_CENTER)
    }
}
