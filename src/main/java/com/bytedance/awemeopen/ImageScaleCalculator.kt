/*
 * Chooses the displayed size and scale type for an originWidth x originHeight image in a width x
 * height box. The choice depends on the box width divided by the screen's content height.
 * computeImageSize measures the screen and reads a remote flag, storing it in
 * CachedIntHolder.cachedValue as a side effect, then takes one of three branches. A ratio of at
 * most 0.5 gives CENTER_CROP, optionally shaped by ratioConfig bounds. A ratio of 2/3 or more
 * gives FIT_CENTER. Anything in between gives CENTER_CROP with a 0.5625 threshold. Most cases keep
 * one side at the box size and scale the other to preserve the aspect ratio, and a non-positive
 * original dimension yields a square.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.graphics.Point
import android.util.Size
import android.util.TypedValue
import android.view.WindowManager
import android.widget.ImageView
import com.bytedance.awemeopen.infra.base.settings.AoSettings

/**
 * ratioConfig is a var and is re-read on every call. isTablet only matters together with the
 * measured screen diagonal.
 */
class ImageScaleCalculator(val isTablet: Boolean, val context: Context, var ratioConfig: RectBounds?) : SizeCalculator {

    override fun computeImageSize(originWidth: Int, originHeight: Int, width: Int, height: Int): ScaledImageSpec {
        var screenWidth = width
        var screenHeight = height
        val displayMetrics = context.getResources().getDisplayMetrics()
        val currentResolutionHeight = displayMetrics.heightPixels

        val realSize = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        display.getRealSize(realSize) // 获得包含状态栏的尺寸
        val metrics = context.getResources().getDisplayMetrics() // 仅内容区域尺寸

        val realWidth: Int = realSize.x
        val realHeight: Int = realSize.y

        // Inches are pixels divided by dots per inch. Example: 1080 px at 400 xdpi is 2.7 in, and
        // 2400 px at 400 ydpi is 6.0 in. The diagonal sqrt(7.29 + 36) ≈ 6.58 then rounds to 6.6.
        val widthInches = realWidth.toDouble() / metrics.xdpi.toDouble()
        val heightInches = realHeight.toDouble() / metrics.ydpi.toDouble()
        val widthSquared = Math.pow(widthInches, 2.0)
        val heightSquared = Math.pow(heightInches, 2.0)

        // 屏幕对角线英寸数，保留一位小数
        val inchs = Math.round(Math.sqrt(widthSquared + heightSquared) * 10).toDouble() / 10

        var screenHeight1 = currentResolutionHeight
        // Only tablets of at least 7.9 inches lose 50 dp here. screenHeight1 feeds only the
        // FIT_CENTER test. Example: at density 2, 1600 px becomes 1500, so width 1020 gives 0.68
        // instead of 0.6375 and qualifies for FIT_CENTER.
        if (isTablet && inchs >= 7.9) {
            ///pad计算全面屏的时候需要剪掉
            val commomViewHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, displayMetrics).toInt()
            screenHeight1 = currentResolutionHeight - commomViewHeight
        }
        val settingJsonObj = AoSettings.getSettings2("ao_full_screen_adapt")
        // A missing setting and a missing key both give 0. The value is stored on every call, even
        // when this call never uses it.
        val enableFullScreenFeature = settingJsonObj?.optInt("enable_full_screen_adapt", 0) ?: 0
        CachedIntHolder.cachedValue = enableFullScreenFeature

        val ENABLE_NEW_CALCULATION = enableFullScreenFeature == 1
        // This ratio alone selects the branch. Example: width 720 on a screen whose content height
        // is 1600 px gives 0.45, which is the tall-box branch.
        val screenWidthRatio = width.toFloat() / currentResolutionHeight
        if (screenWidthRatio <= 0.5) {
            // The bounds logic needs both a ratioConfig and the flag equal to 1. Otherwise the
            // plain fit below runs.
            if (ratioConfig != null && ENABLE_NEW_CALCULATION) {
                // The !! holds because ratioConfig was just checked. The other bounds are read
                // with ?. and null-checked before use.
                val xMin = ratioConfig!!.xMin
                val yMin = ratioConfig?.yMin
                val xMax = ratioConfig?.xMax
                val yMax = ratioConfig?.yMax
                val sourceRatio = originWidth.toDouble() / originHeight
                val targetRatio = screenWidth.toDouble() / screenHeight
                // Wide images (above 0.625), wide boxes, or very tall images (below 0.47) take the
                // width-first path, which may trim vertically. Images between 0.47 and 0.625 in a
                // box no wider than 0.625 take the mirrored height-first path.
                if (sourceRatio > 0.625 || targetRatio > 0.625 || sourceRatio < 0.47f) {
                    if (originWidth > 0 && originHeight > 0) {
                        // 按宽度填充的缩放比例
                        val scaleWidth = screenWidth.toDouble() / originWidth
                        if (yMax == null || yMin == null || xMax == null) {
                            screenHeight = (originHeight * scaleWidth).toInt()
                        } else if (yMin != 0.0 && yMax != 1.0) {
                            //y有切头情况
                            if (yMin > 0.0 && yMax < 1.0) {
                                // base is the smaller of yMin and 1 - yMax; for example, 0.02 and
                                // 0.97 give 0.02.
                                var base: Double = yMin
                                if ((1 - yMax) < base) {
                                    base = 1 - yMax
                                }
                                val scaleHeight = screenHeight.toDouble() / originHeight
                                if (originHeight > screenHeight) {
                                    val cropRatio = (originHeight - screenHeight) / originHeight.toDouble()
                                    // If the box already cuts more than 2 * base of the image
                                    // height, fillScale is 1 minus the excess. Otherwise it is
                                    // scaleHeight enlarged by the unused allowance 2 * base -
                                    // cropRatio.
                                    if (cropRatio > 2 * base) {//扣掉了图片很多
                                        val fillScale = 1 - (cropRatio - 2 * base)
                                        // Both sides take fillScale only when scaleWidth exceeds
                                        // it by more than 0.05. Otherwise the image fills the box
                                        // width.
                                        if (scaleWidth < fillScale || (scaleWidth - fillScale) <= 0.05) {
                                            screenHeight = (originHeight * scaleWidth).toInt()
                                        } else {
                                            screenHeight = (originHeight * fillScale).toInt()
                                            screenWidth = (originWidth * fillScale).toInt()
                                        }
                                    } else {//扣掉了图片很少
                                        val fillScale = (2 * base - cropRatio + 1) * scaleHeight
                                        if (scaleWidth < fillScale || (scaleWidth - fillScale) <= 0.05) {
                                            screenHeight = (originHeight * scaleWidth).toInt()
                                        } else {
                                            screenWidth = (originWidth * fillScale).toInt()
                                            screenHeight = (originHeight * fillScale).toInt()
                                        }
                                    }
                                } else {
                                    // Example: a 400x1000 image in a 720x1600 box with base 0.02
                                    // gives scaleWidth 1.8, scaleHeight 1.6 and fillScale 1.04 *
                                    // 1.6 = 1.664. Since 1.8 - 1.664 > 0.05, the size becomes
                                    // about 665x1664 instead of 720x1800.
                                    val fillScale = (2 * base + 1) * scaleHeight
                                    if (scaleWidth < fillScale || (scaleWidth - fillScale) <= 0.05) {
                                        screenHeight = (originHeight * scaleWidth).toInt()
                                    } else {
                                        screenWidth = (originWidth * fillScale).toInt()
                                        screenHeight = (originHeight * fillScale).toInt()
                                    }
                                }
                            } else {
                                // Reached when yMin is negative or yMax is above 1, and the image
                                // then simply fills the box width.
                                screenHeight = (originHeight * scaleWidth).toInt()
                            }
                        } else {
                            //y无切头
                            val scaleHeight = screenHeight.toDouble() / originHeight
                            // When yMin is 0 or yMax is 1, an image taller than the box is fitted
                            // to the box height. Otherwise the smaller scale wins, with a 0.05
                            // tolerance that favors the width fit.
                            if (originHeight > screenHeight) {
                                screenWidth = (originWidth * scaleHeight).toInt()
                            } else if (scaleWidth < scaleHeight || (scaleWidth - scaleHeight) <= 0.05) {
                                screenHeight = (originHeight * scaleWidth).toInt()
                            } else {
                                screenWidth = (originWidth * scaleHeight).toInt()
                            }
                        }
                    } else {
                        // A non-positive original dimension yields a square whose side is the box
                        // width.
                        screenHeight = screenWidth
                    }
                } else {//x<=0.625
                    // Mirrors the width-first path with the axes swapped, using xMin and 1 - xMax
                    // for base. Here, missing bounds fall back to fitting the height.
                    if (originWidth > 0 && originHeight > 0) {
                        // 按高度填充的缩放比例
                        val scaleHeight = screenHeight.toDouble() / originHeight
                        if (yMax != null && yMin != null && xMax != null) {
                            if (xMin != 0.0 && xMax != 1.0) {
                                // x 有切边情况
                                if (xMin!! > 0.0 && xMax < 1.0) {
                                    var base: Double = xMin
                                    if ((1 - xMax) < base) {
                                        base = 1 - xMax
                                    }
                                    val scaleWidth = screenWidth.toDouble() / originWidth
                                    if (originWidth > screenWidth) {
                                        val cropRatio = (originWidth - screenWidth) / originWidth.toDouble()
                                        if (cropRatio > 2 * base) {//扣掉了图片很多
                                            val fillScale = 1 - (cropRatio - 2 * base)
                                            if (scaleHeight < fillScale || (scaleHeight - fillScale) <= 0.05) {
                                                screenWidth = (originWidth * scaleHeight).toInt()
                                            } else {
                                                screenWidth = (originWidth * fillScale).toInt()
                                                screenHeight = (originHeight * fillScale).toInt()
                                            }
                                        } else {//扣掉了图片很少
                                            val fillScale = (2 * base - cropRatio + 1) * scaleWidth
                                            if (scaleHeight < fillScale || (scaleHeight - fillScale) <= 0.05) {
                                                screenWidth = (originWidth * scaleHeight).toInt()
                                            } else {
                                                screenHeight = (originHeight * fillScale).toInt()
                                                screenWidth = (originWidth * fillScale).toInt()
                                            }
                                        }
                                    } else {
                                        val fillScale = (2 * base + 1) * scaleWidth
                                        if (scaleHeight < fillScale || (scaleHeight - fillScale) <= 0.05) {
                                            screenWidth = (originWidth * scaleHeight).toInt()
                                        } else {
                                            screenHeight = (originHeight * fillScale).toInt()
                                            screenWidth = (originWidth * fillScale).toInt()
                                        }
                                    }
                                } else {
                                    screenWidth = (originWidth * scaleHeight).toInt()
                                }
                            } else {
                                // x 无切边
                                val scaleWidth = screenWidth.toDouble() / originWidth
                                if (originWidth > screenWidth) {
                                    screenHeight = (originHeight * scaleWidth).toInt()
                                } else if (scaleHeight < scaleWidth || (scaleHeight - scaleWidth) <= 0.05) {
                                    screenWidth = (originWidth * scaleHeight).toInt()
                                } else {
                                    screenHeight = (originHeight * scaleWidth).toInt()
                                }
                            }
                        } else {
                            screenWidth = (originWidth * scaleHeight).toInt()
                        }
                    } else {
                        //不合法的尺寸
                        screenWidth = screenHeight
                    }
                }
            } else {
                // Same 0.625/0.47 test as above, with integer math that multiplies before dividing
                // and then truncates. Example: 1080x1080 in a 720x1600 box gives 1080 * 720 / 1080
                // = 720, so 720x720.
                val sourceRatio = originWidth.toDouble() / originHeight
                if (sourceRatio > 0.625 || screenWidth.toDouble() / screenHeight > 0.625 || sourceRatio < 0.47f) {
                    screenHeight = if (originWidth > 0 && originHeight > 0) originHeight * screenWidth / originWidth else screenWidth
                } else {//x<=0.625
                    screenWidth = if (originWidth > 0 && originHeight > 0) originWidth * screenHeight / originHeight else screenHeight
                }
            }
        } else if (screenWidthRatio >= 2.0 / 3 || width.toFloat() / screenHeight1 >= 2.0 / 3) {
            ///规整全面屏缩放规则
            if (originWidth.toDouble() / width > originHeight.toDouble() / height) {
                // If the image is relatively wider than the box it fits the width, otherwise the
                // height, so the whole image stays visible. Example: 1000x1000 in 1200x1600 gives
                // 0.83 > 0.63, so the result is 1200x1200.
                screenHeight = if (originWidth > 0 && originHeight > 0) originHeight * width / originWidth else width
            } else {
                screenWidth = if (originWidth > 0 && originHeight > 0) originWidth * height / originHeight else height
            }

            return ScaledImageSpec(Size(screenWidth, screenHeight), ImageView.ScaleType.FIT_CENTER)
        } else {
            //非全面屏幕
            val sourceRatio = originWidth.toDouble() / originHeight
            // Same test with threshold 0.5625. Example: 720x1280 (exactly 0.5625) in a 1080x1920
            // box fits the height, giving width 720 * 1920 / 1280 = 1080.
            if (sourceRatio > 0.5625 || screenWidth.toDouble() / screenHeight > 0.5625 || sourceRatio < 0.47f) {
                screenHeight = if (originWidth > 0 && originHeight > 0) originHeight * width / originWidth else width
            } else {
                screenWidth = if (originWidth > 0 && originHeight > 0) originWidth * height / originHeight else height
            }
            return ScaledImageSpec(Size(screenWidth, screenHeight), ImageView.ScaleType.CENTER_CROP)
        }
        // Only the tall-box branch reaches here, and its size is cropped into the box.
        return ScaledImageSpec(Size(screenWidth, screenHeight), ImageView.ScaleType.CENTER_CROP)

    }
}
