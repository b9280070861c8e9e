/*
 * Collects the settings of one image load through a chain of Builder setters, then freezes them
 * into the read-only fields of ImageOptions when build() runs. ImageUtils.loadImage reads those
 * fields to choose the Glide model, the bitmap transformations, the placeholder and error image,
 * the decode format and the target the result is drawn into. Each setter returns the same builder,
 * so a load is written as one chain ending in build().
 */
package com.bytedance.android.dy.saas.imageservice

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import java.io.File

/**
 * One image load: where the image comes from (the first source set wins, in the order url, file,
 * drawable resource, uri, url list, uri list), the view it goes into, and how it is shaped.
 * Sizes of 0 mean the view's own size; a blur of 0 means no blur.
 */
class ImageOptions private constructor(builder: Builder) {
    val url: String? = builder.url
    val file: File? = builder.file
    /**
     * 0 means no resource; loadImage only takes this source when it is non-zero and no url or file
     * came first.
     */
    val drawableResId: Int = builder.drawableResId
    val uri: Uri? = builder.uri
    val urlList: List<String>? = builder.urlList
    val uriList: List<Uri>? = builder.uriList
    /**
     * The !! makes build() throw NullPointerException when withTargetView was never called or was
     * given null, so every built ImageOptions has a view to load into.
     */
    val targetView: View = builder.targetView!!
    val bitmapLoadCallBack: BitmapLoadCallBack? = builder.bitmapLoadCallBack
    val placeholder: Drawable? = builder.placeholder
    /**
     * Used only when placeholder is null; when both are unset the request gets no placeholder.
     */
    val placeholderResId: Int = builder.placeholderResId
    /**
     * 0 means loadImage asks Glide for no error image.
     */
    val errorResId: Int = builder.errorResId
    val scaleType: ImageView.ScaleType? = builder.scaleType
    val targetWidth: Int = builder.targetWidth
    val targetHeight: Int = builder.targetHeight
    /**
     * Only RGB_565 changes anything: loadImage decodes with PREFER_RGB_565 for it and
     * PREFER_ARGB_8888 for null or any other config.
     */
    val bitmapConfig: Bitmap.Config? = builder.bitmapConfig
    val blur: Int = builder.blur
    /**
     * When true, loadImage applies Round with borderWidth and borderColor and ignores
     * roundedCornerRadius.
     */
    val isRound: Boolean = builder.isRound
    val roundedCornerRadius: Int = builder.roundedCornerRadius
    val borderWidth: Int = builder.borderWidth
    val borderColor: Int = builder.borderColor
    /**
     * When false and the view is an ImageView, loadImage sets the animated drawable itself and
     * keeps it from the view target; for other views BackgroundTarget starts the animation only
     * when this is true.
     */
    val autoPlayAnimations: Boolean = builder.autoPlayAnimations
    val animDrawableReadyListener: AnimDrawableReadyListener? = builder.animDrawableReadyListener
    /**
     * false makes loadImage skip Glide's memory cache for this load.
     */
    val memoryCache: Boolean = builder.memoryCache

    /**
     * Mutable holder for the setters; its fields are internal so the private ImageOptions
     * constructor can copy them in.
     */
    class Builder {
        internal var url: String? = null
        internal var file: File? = null
        internal var drawableResId: Int = 0
        internal var uri: Uri? = null
        internal var urlList: List<String>? = null
        internal var uriList: List<Uri>? = null
        internal var targetView: View? = null
        internal var bitmapLoadCallBack: BitmapLoadCallBack? = null
        internal var placeholder: Drawable? = null
        internal var placeholderResId: Int = 0
        internal var errorResId: Int = 0
        internal var scaleType: ImageView.ScaleType? = null
        internal var targetWidth: Int = 0
        internal var targetHeight: Int = 0
        internal var bitmapConfig: Bitmap.Config? = null
        internal var blur: Int = 0
        internal var isRound: Boolean = false
        internal var roundedCornerRadius: Int = 0
        internal var borderWidth: Int = 0
        internal var borderColor: Int = 0
        /**
         * Unlike the other flags this starts true, so animations play unless a caller turns them
         * off.
         */
        internal var autoPlayAnimations: Boolean = true
        internal var animDrawableReadyListener: AnimDrawableReadyListener? = null
        /**
         * Starts true; withMemoryCache(false) makes the load bypass the memory cache.
         */
        internal var memoryCache: Boolean = true

        fun withUrl(url: String?) = apply { this.url = url }
        fun withFile(file: File?) = apply { this.file = file }
        fun withDrawableResId(resId: Int) = apply { this.drawableResId = resId }
        fun withUri(uri: Uri?) = apply { this.uri = uri }
        fun withUrlList(urlList: List<String>?) = apply { this.urlList = urlList }
        fun withUriList(uriList: List<Uri>?) = apply { this.uriList = uriList }
        fun withTargetView(view: View?) = apply { this.targetView = view }
        fun withBitmapLoadCallBack(callBack: BitmapLoadCallBack?) = apply { this.bitmapLoadCallBack = callBack }
        fun withPlaceholder(placeholder: Drawable?) = apply { this.placeholder = placeholder }
        fun withPlaceholderResId(resId: Int) = apply { this.placeholderResId = resId }
        fun withErrorResId(resId: Int) = apply { this.errorResId = resId }
        fun withScaleType(scaleType: ImageView.ScaleType?) = apply { this.scaleType = scaleType }
        fun withTargetWidth(width: Int) = apply { this.targetWidth = width }
        fun withTargetHeight(height: Int) = apply { this.targetHeight = height }
        fun withBitmapConfig(config: Bitmap.Config?) = apply { this.bitmapConfig = config }
        fun withBlur(radius: Int) = apply { this.blur = radius }
        fun withIsRound(isRound: Boolean) = apply { this.isRound = isRound }
        fun withRoundedCornerRadius(radius: Int) = apply { this.roundedCornerRadius = radius }
        fun withBorderWidth(width: Int) = apply { this.borderWidth = width }
        fun withBorderColor(color: Int) = apply { this.borderColor = color }
        fun withAutoPlayAnimations(autoPlay: Boolean) = apply { this.autoPlayAnimations = autoPlay }
        fun withAnimDrawableReadyListener(listener: AnimDrawableReadyListener?) = apply { this.animDrawableReadyListener = listener }
        fun withMemoryCache(memoryCache: Boolean) = apply { this.memoryCache = memoryCache }

        /**
         * Copies the builder's current values, so later setter calls do not change options already
         * built; the url and uri lists are shared by reference, not copied.
         */
        fun build(): ImageOptions = ImageOptions(this)
    }
}
