/*
 * Base view holder for photo pages in a pager: it keeps the adapter params and context and sizes a
 * media view to fit a screen box. resizeMedia takes the box from params.photoConfig or the device
 * screen. It then sets the view's layout size and, for an ImageView, its scale type, from the
 * image's width/height ratio, the config's scaleType ordinal and, on pads, the current
 * orientation. Subclasses supply the PhotoModel.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model.PhotoModel
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimationLottieView
import com.bytedance.awemeopen.PopUtils

public abstract class SlidesPhotoViewHolder(
    itemView: View,
    public val params: AdapterParams
) : AosPagerItemViewHolder<PhotoModel>(itemView), PhotoViewHolder {
    /**
     * Taken once from itemView; it is the context used for screen size and orientation.
     */
    public val context: Context = itemView.context

    public abstract override fun getPhotoModel(): PhotoModel

    /**
     * Null views are skipped, yet the debug log is written on every call.
     */
    public fun hideLoadingAnimation(view: AoAnimationLottieView?) {
        if (view != null) {
            view.visibility = View.GONE
            view.cancelAnimation()
        }
        Log.d("SlidesPhotoViewHolder", "showLoadingAnimation")
    }

    /**
     * Returns false after falling back to MATCH_PARENT with CENTER_INSIDE for a non-positive image
     * size or screen width, and true once an explicit size is set.
     */
    public open fun resizeMedia(view: View, imageHeight: Int, imageWidth: Int): Boolean {
        var screenWidth: Int
        var screenHeight: Int
        // Either configured dimension at zero or below discards both and uses the device screen
        // size.
        if (this.params.photoConfig.width <= 0 || this.params.photoConfig.height <= 0) {
            screenWidth = PopUtils.getScreenWidth(context)
            screenHeight = PopUtils.getScreenHeight(context)
        } else {
            screenHeight = this.params.photoConfig.height
            screenWidth = this.params.photoConfig.width
        }
        // width / height ratio above which an image is treated as a wide one
        var ratioThreshold = 0.5625f
        // Pads keep the screen box as measured and also branch on the current orientation.
        if (DeviceFeatureDetector.isPad(view.context)) {
            val media = this.params.aweme
            // For awemeType 68 with at most one image the threshold drops to 0.5507394, so ratios
            // between that and 0.5625 also count as wide.
            if (media != null && media.awemeType == 68 && media.images != null) {
                if (media.images!!.size <= 1) {
                    ratioThreshold = 0.5507394f
                }
            }
            val scaleType = this.params.photoConfig.scaleType
            val currentOrientation = context.resources.configuration.orientation
            // This guard keeps a zero height out of the aspect-ratio division.
            if (imageHeight <= 0 || imageWidth <= 0 || screenWidth <= 0) {
                view.layoutParams = view.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                if (view is ImageView) {
                    view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                return false
            }
            // For example, a 1080x1920 image gives 0.5625.
            val aspectRatio: Float = imageWidth * 1.0f / (imageHeight * 1.0f)

            var newWidth: Int
            var newHeight: Int
            var targetScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
            // Only ordinals 0 and 2 get special handling; any other value fills the box with
            // CENTER_CROP.
            when (scaleType.ordinal) {
                0 -> {
                    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (aspectRatio > ratioThreshold) {
                            // Portrait, wide image: the width needed at full height is used only
                            // if it fits. With a 1600x2560 box and a square image, 2560 exceeds
                            // 1600, so the view stays 1600x2560 with FIT_CENTER.
                            val scaledWidth = (screenHeight * aspectRatio).toInt()
                            newHeight = screenHeight
                            newWidth = screenWidth
                            targetScaleType = ImageView.ScaleType.FIT_CENTER
                            if (scaledWidth <= screenWidth) {
                                newWidth = scaledWidth
                            }
                        } else {
                            // Portrait, tall image: the height needed at full width replaces the
                            // box height only when it is larger.
                            val scaledHeight = (screenWidth / aspectRatio).toInt()
                            newHeight = screenHeight
                            newWidth = screenWidth
                            targetScaleType = ImageView.ScaleType.FIT_CENTER
                            if (scaledHeight > screenHeight) {
                                newHeight = scaledHeight
                            }
                        }
                    } else if (aspectRatio > ratioThreshold) {
                        // Landscape, wide image: the width shrinks to the scaled width when it
                        // fits, and CENTER_CROP is kept.
                        val scaledWidth = (screenHeight * aspectRatio).toInt()
                        newHeight = screenHeight
                        newWidth = screenWidth
                        if (scaledWidth <= screenWidth) {
                            newWidth = scaledWidth
                        }
                    } else {
                        // Landscape, tall image: the height shrinks to the scaled height when it
                        // fits, with FIT_CENTER.
                        val scaledHeight = (screenWidth / aspectRatio).toInt()
                        newHeight = screenHeight
                        newWidth = screenWidth
                        targetScaleType = ImageView.ScaleType.FIT_CENTER
                        if (scaledHeight <= screenHeight) {
                            newHeight = scaledHeight
                        }
                    }
                }
                2 -> {
                    // Ordinal 2 fills the box and fits the image inside.
                    newHeight = screenHeight
                    newWidth = screenWidth
                    targetScaleType = ImageView.ScaleType.FIT_CENTER
                }
                else -> {
                    newHeight = screenHeight
                    newWidth = screenWidth
                }
            }
            Log.d("SlidesUtils", "resizeForPad height:" + screenHeight + " width:" + screenWidth + " imgHeight:" + imageHeight + " imgWidth:" + imageWidth + " imageHeight:" + newHeight + " imageWidth:" + newWidth + " scaleType:" +targetScaleType)
            if (view is ImageView) {
                view.scaleType = targetScaleType
            }
            // Assigning layoutParams back, rather than only mutating them, makes the view request
            // a new layout.
            view.layoutParams = view.layoutParams.apply {
                height = newHeight
                width = newWidth
            }
        } else {
            // sizes are always measured in portrait
            if (screenWidth > screenHeight) {
                // A 2340x1080 box becomes 1080 wide and 2340 tall.
                val swapped = screenHeight
                screenHeight = screenWidth
                screenWidth = swapped
            }
            val media = this.params.aweme
            if (media != null && media.awemeType == 68 && media.images != null) {
                if (media.images!!.size <= 1) {
                    ratioThreshold = 0.5507394f
                }
            }
            val scaleType = this.params.photoConfig.scaleType
            if (imageHeight <= 0 || imageWidth <= 0 || screenWidth <= 0) {
                view.layoutParams = view.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                if (view is ImageView) {
                    view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                return false
            }
            val aspectRatio: Float = imageWidth * 1.0f / (imageHeight * 1.0f)

            var newWidth: Int
            var newHeight: Int
            var targetScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
            when (scaleType.ordinal) {
                0 -> {
                    if (aspectRatio > ratioThreshold) {
                        // Wide image: the height grows past the box only when the full-width
                        // height exceeds it. With a 1080x2340 box, a 1080x1920 image and the
                        // default threshold, 0.5625 is not above 0.5625, so the else branch runs
                        // instead.
                        val scaledHeight = (screenWidth / aspectRatio).toInt()
                        newHeight = screenHeight
                        newWidth = screenWidth
                        targetScaleType = ImageView.ScaleType.FIT_CENTER
                        if (scaledHeight > screenHeight) {
                            newHeight = scaledHeight
                        }
                    } else {
                        // Tall image: the width grows past the box only when needed, keeping
                        // CENTER_CROP; continuing the example, 2340 × 0.5625 gives 1316, so the
                        // view becomes 1316x2340.
                        val scaledWidth = (screenHeight * aspectRatio).toInt()
                        newHeight = screenHeight
                        newWidth = screenWidth
                        if (scaledWidth > screenWidth) {
                            newWidth = scaledWidth
                        }
                    }
                }
                2 -> {
                    newHeight = screenHeight
                    newWidth = screenWidth
                    targetScaleType = ImageView.ScaleType.FIT_CENTER
                }
                else -> {
                    newHeight = screenHeight
                    newWidth = screenWidth
                }
            }
            Log.d("SlidesUtils", "resize height:" + screenHeight + " width:" + screenWidth + " imgHeight:" + imageHeight + " imgWidth:" + imageWidth + " imageHeight:" + newHeight + " imageWidth:" + newWidth + " scaleType:" +targetScaleType)
            if (view is ImageView) {
                view.scaleType = targetScaleType
            }
            view.layoutParams = view.layoutParams.apply {
                height = newHeight
                width = newWidth
            }
        }


        return true
    }

    /**
     * Visibility changes are ignored here.
     */
    public override fun onVisibilityChanged(visible: Boolean) {
    }
}
