/*
 * Keeps an image request's source and display choices in private fields until
 * convertToAoLoadImageOptions copies them all into an AoImageRequest. The chosen constructor fixes
 * the source: one url, a list of urls or a drawable resource, with the other two left null or 0.
 * Display choices start empty: no target, placeholder, scale type or bitmap config, zero sizes,
 * radius and border, and no callback.
 */
package com.bytedance.awemeopen.infra.base.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bytedance.awemeopen.AoImageCallback
import com.bytedance.awemeopen.AoImageRequest
import com.bytedance.awemeopen.ImageLoadCallback

/**
 * How the SDK's views ask for an image: a url, several urls (mirrors, tried in order) or a drawable
 * resource, with how to show it. Each setter returns the options, so calls chain.
 */
class AoLoadImageOptions private constructor(
    private val url: String?,
    private val urlList: List<String>?,
    @DrawableRes private val drawableResId: Int
) {
    /**
     * With no source given, url and urlList stay null and drawableResId is 0.
     */
    constructor() : this(null, null, 0)

    constructor(url: String?) : this(url, null, 0)

    /**
     * Drops null entries and keeps a null list as null, so ["a", null, "b"] becomes ["a", "b"].
     */
    constructor(urls: List<String?>?) : this(null, urls?.filterNotNull(), 0)

    constructor(@DrawableRes resId: Int) : this(null, null, resId)

    private var target: View? = null
    private var placeholderResId = 0
    private var placeholder: Drawable? = null
    private var scaleType: ImageView.ScaleType? = null
    private var targetWidth = 0
    private var targetHeight = 0
    private var isRound = false
    private var roundedCornerRadius = 0
    private var borderWidth = 0
    private var borderColor = 0
    private var autoPlayAnimations = false
    private var bitmapConfig: Bitmap.Config? = null
    private var loadCallback: ImageLoadCallback? = null

    fun into(view: View?) = apply { target = view }

    /**
     * The placeholder resource id and the placeholder drawable are kept apart and both passed on,
     * so setting one does not clear the other.
     */
    fun placeHolder(@DrawableRes resId: Int) = apply { placeholderResId = resId }

    fun placeHolder(drawable: Drawable?) = apply { placeholder = drawable }

    fun scaleType(type: ImageView.ScaleType?) = apply { scaleType = type }

    /**
     * centerCrop and fitXY only set scaleType, so whichever of these or scaleType is called last
     * wins.
     */
    fun centerCrop() = scaleType(ImageView.ScaleType.CENTER_CROP)

    fun fitXY() = scaleType(ImageView.ScaleType.FIT_XY)

    fun resize(width: Int, height: Int) = apply {
        targetWidth = width
        targetHeight = height
    }

    /** Shown as a circle. */
    fun round(round: Boolean) = apply { isRound = round }

    fun roundCorner(radius: Int) = apply { roundedCornerRadius = radius }

    fun borderWidth(width: Int) = apply { borderWidth = width }

    fun borderColor(color: Int) = apply { borderColor = color }

    fun autoPlayAnimations(autoPlay: Boolean) = apply { autoPlayAnimations = autoPlay }

    fun config(config: Bitmap.Config?) = apply { bitmapConfig = config }

    /** Told whether the image loaded. */
    fun bitmapLoadCallback(callback: ImageLoadCallback?) = apply { loadCallback = callback }

    /**
     * The request the image service takes, with every choice made here.
     */
    fun convertToAoLoadImageOptions(): AoImageRequest {
        // Each call builds a new request, so converting twice gives two requests with the same
        // target view and callback.
        val request = AoImageRequest()
        request.url = url
        request.urlList = urlList
        request.drawableResId = drawableResId
        request.targetView = target
        request.placeholder = placeholder
        request.placeholderResId = placeholderResId
        request.scaleType = scaleType
        request.targetWidth = targetWidth
        request.targetHeight = targetHeight
        request.isRound = isRound
        request.roundedCornerRadius = roundedCornerRadius
        request.borderWidth = borderWidth
        request.borderColor = borderColor
        request.autoPlayAnimations = autoPlayAnimations
        request.bitmapConfig = bitmapConfig
        // Without an ImageLoadCallback, request.callback is left unset.
        loadCallback?.let {
            // The wrapper captures the callback held at conversion time, so a later
            // bitmapLoadCallback call does not reach a request already built.
            request.callback = object : AoImageCallback {
                override fun onSuccess() = it.onSuccess()

                override fun onFail(e: Exception) = it.onFail(e)
            }
        }
        return request
    }
}
