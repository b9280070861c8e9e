package com.bytedance.awemeopen

/**
 * Chooses the size and scale type an originWidth x originHeight video gets in a width x height
 * area.
 */
interface SizeCalculator {
    fun computeImageSize(originWidth: Int, originHeight: Int, width: Int, height: Int): ScaledImageSpec
}
