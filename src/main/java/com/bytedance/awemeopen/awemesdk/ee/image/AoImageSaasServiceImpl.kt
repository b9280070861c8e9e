/*
 * Translates an AoImageRequest into the image library's ImageOptions and hands it to
 * ImageUtils.loadImage for loading. Every request field is copied one-to-one through the builder,
 * so a new request field reaches the loader only if a matching with-call is added here.
 */
package com.bytedance.awemeopen.awemesdk.ee.image

import android.content.Context
import com.bytedance.android.dy.saas.imageservice.ImageOptions
import com.bytedance.android.dy.saas.imageservice.ImageUtils
import com.bytedance.awemeopen.AoImageRequest
import com.bytedance.awemeopen.AnimDrawableReadyForwarder
import com.bytedance.awemeopen.ImageBitmapLoadCallback
import com.bytedance.awemeopen.servicesapi.image.AoImageService

class AoImageSaasServiceImpl : AoImageService {
    override fun loadImage(context: Context, options: AoImageRequest) {
        // The builder runs inside apply, so each with-call sets one option on the same builder
        // before build() freezes them into a single ImageOptions.
        val imageOptions = ImageOptions.Builder().apply {
            withUrl(options.url)
            withFile(options.file)
            withDrawableResId(options.drawableResId)
            withUri(options.uri)
            withUrlList(options.urlList)
            withUriList(options.uriList)
            withTargetView(options.targetView)
            // Both callback adapters here and at the animation listener are built from the whole
            // request object, not from individual fields.
            withBitmapLoadCallBack(ImageBitmapLoadCallback(options))
            withPlaceholder(options.placeholder)
            withPlaceholderResId(options.placeholderResId)
            withErrorResId(options.errorResId)
            withScaleType(options.scaleType)
            withTargetWidth(options.targetWidth)
            withTargetHeight(options.targetHeight)
            withBitmapConfig(options.bitmapConfig)
            withBlur(options.blur)
            withIsRound(options.isRound)
            withRoundedCornerRadius(options.roundedCornerRadius)
            withBorderWidth(options.borderWidth)
            withBorderColor(options.borderColor)
            withAutoPlayAnimations(options.autoPlayAnimations)
            withAnimDrawableReadyListener(AnimDrawableReadyForwarder(options))
            withMemoryCache(options.memoryCache)
        }.build()
        // Loading is delegated entirely to ImageUtils; this method returns nothing and gives the
        // caller no handle on the load.
        ImageUtils.loadImage(context, imageOptions)
    }
}
