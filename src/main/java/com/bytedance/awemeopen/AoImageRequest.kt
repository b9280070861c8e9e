package com.bytedance.awemeopen

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bytedance.android.dy.saas.imageservice.AnimDrawableReadyListener
import java.io.File

/**
 * One image load as the image service takes it: the source (url or urls, file, uri or uris, or a
 * drawable resource), the view it goes into, how it is shown (placeholder, error image, scale
 * type, size, blur, round or rounded corners, border, animation), and who hears the outcome.
 */
class AoImageRequest {
    var url: String? = null
    var urlList: List<String>? = null
    var file: File? = null
    var uri: Uri? = null
    var uriList: List<Uri>? = null
    var drawableResId: Int = 0
    var targetView: View? = null
    var placeholder: Drawable? = null
    var placeholderResId: Int = 0
    var errorResId: Int = 0
    var scaleType: ImageView.ScaleType? = null
    var targetWidth: Int = 0
    var targetHeight: Int = 0
    var bitmapConfig: Bitmap.Config? = null
    var blur: Int = 0
    var isRound: Boolean = false
    var roundedCornerRadius: Int = 0
    var borderWidth: Int = 0
    var borderColor: Int = 0
    var autoPlayAnimations: Boolean = false
    var memoryCache: Boolean = true
    var callback: AoImageCallback? = null

    /** Told when the loaded image is animated; by default it starts when autoPlayAnimations is set. */
    var animDrawableReadyListener: AnimDrawableReadyListener = object : AnimDrawableReadyListener {
        override fun onAnimDrawableReady(animatable: Animatable) {
            if (autoPlayAnimations) {
                animatable.start()
            }
        }
    }

    /** The view the image goes into (the same as targetView). */
    var target: View?
        get() = targetView
        set(value) {
            targetView = value
        }
}
