/*
 * Turns one ImageOptions into a single Glide request and starts it. loadImage stops early for a
 * destroyed activity, registers the url-list loader once per process, picks the model from the
 * first source set, stacks the bitmap transformations, applies cache, decode format, placeholder
 * and error settings, and attaches a listener that reports to the options' callbacks. The request
 * then targets the ImageView itself or, for any other view, a BackgroundTarget that sets the
 * view's background. The only shared state is the urlsRegistered flag, guarded by double-checked
 * locking.
 */
package com.bytedance.android.dy.saas.imageservice

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bytedance.android.dy.saas.imageservice.transform.Blur
import com.bytedance.android.dy.saas.imageservice.transform.CenterCropTransform
import com.bytedance.android.dy.saas.imageservice.transform.CenterInsideTransform
import com.bytedance.android.dy.saas.imageservice.transform.FitCenterTransform
import com.bytedance.android.dy.saas.imageservice.transform.Resize
import com.bytedance.android.dy.saas.imageservice.transform.Round
import com.bytedance.android.dy.saas.imageservice.transform.RoundCorner
import com.bytedance.android.dy.saas.imageservice.urls.MultiUrls

/**
 * Loads an ImageOptions into its target view with Glide. A url list is tried url by url (the
 * MultiUrls loader that UrlsGlideModule registers, added to Glide's registry on first use).
 */
object ImageUtils {

    /**
     * Volatile so the unlocked first check sees a true written by another thread; the second check
     * inside the lock keeps two threads from registering the components twice.
     */
    @Volatile
    private var urlsRegistered = false

    fun loadImage(context: Context, options: ImageOptions) {
        // A screen that closes unbinds its pages after its activity is destroyed: nothing is shown
        // there any more, and Glide refuses a load for a destroyed activity.
        var base = context
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until an
        // Activity or a non-wrapper is reached; an application context ends the loop without an
        // Activity and the load goes on.
        while (base !is Activity && base is ContextWrapper) base = base.baseContext
        if ((base as? Activity)?.isDestroyed == true) return
        val glide = Glide.get(context)
        if (!urlsRegistered) {
            synchronized(this) {
                if (!urlsRegistered) {
                    // Must run before any request with a MultiUrls model, which needs the loader
                    // this registers.
                    UrlsGlideModule().registerComponents(context.applicationContext, glide, glide.registry)
                    urlsRegistered = true
                }
            }
        }
        // Example: url "" with a non-empty urlList skips the url (isNullOrEmpty) and loads
        // MultiUrls of the list. With no source set the model is null, which Glide treats as a
        // failed load.
        val model: Any? = when {
            !options.url.isNullOrEmpty() -> options.url
            options.file != null -> options.file
            options.drawableResId != 0 -> options.drawableResId
            options.uri != null -> options.uri
            !options.urlList.isNullOrEmpty() -> MultiUrls(options.urlList)
            // Uris are turned into strings so both list kinds go through the same MultiUrls
            // loader.
            !options.uriList.isNullOrEmpty() -> MultiUrls(options.uriList.map { it.toString() })
            else -> null
        }

        val transforms = ArrayList<Transformation<Bitmap>>()
        // At most one scale transform: the three listed scale types get their own, and any other
        // or none falls back to Resize only when both target sizes are positive, so 0 by 200 adds
        // nothing.
        when (options.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> transforms.add(CenterCropTransform(options))
            ImageView.ScaleType.FIT_CENTER -> transforms.add(FitCenterTransform(options))
            ImageView.ScaleType.CENTER_INSIDE -> transforms.add(CenterInsideTransform(options))
            else -> if (options.targetWidth > 0 && options.targetHeight > 0) transforms.add(Resize(options))
        }
        // MultiTransformation applies the list in order: scaling, then blur, then rounding.
        if (options.blur > 0) {
            transforms.add(Blur(context, options.blur))
        }
        // Round wins over rounded corners; borderWidth and borderColor are used only with Round.
        if (options.isRound) {
            transforms.add(Round(options.borderWidth, options.borderColor))
        } else if (options.roundedCornerRadius > 0) {
            transforms.add(RoundCorner(options.roundedCornerRadius))
        }

        var request = Glide.with(context).load(model)
            .skipMemoryCache(!options.memoryCache)
            .format(if (options.bitmapConfig == Bitmap.Config.RGB_565) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
        // An empty list is not passed on, so the request keeps no transform at all.
        if (transforms.isNotEmpty()) {
            request = request.transform(MultiTransformation(transforms))
        }
        if (options.placeholder != null) {
            request = request.placeholder(options.placeholder)
        } else if (options.placeholderResId != 0) {
            request = request.placeholder(options.placeholderResId)
        }
        if (options.errorResId != 0) {
            request = request.error(options.errorResId)
        }
        request = request.listener(object : RequestListener<Drawable> {
            // Returning false lets Glide go on to its target, so the error image, if any, is still
            // shown.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                options.bitmapLoadCallBack?.onFail(e)
                return false
            }

            // Runs before the target receives the drawable; returning false hands it on to the
            // target as usual.
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                options.bitmapLoadCallBack?.onSuccess()
                if (resource is Animatable) {
                    options.animDrawableReadyListener?.onAnimDrawableReady(resource)
                    val view = options.targetView
                    // Only ImageViews take this path; a BackgroundTarget still gets the drawable
                    // and decides by its own autoPlay flag, and returning true below stops the
                    // ImageView target from receiving the resource.
                    if (!options.autoPlayAnimations && view is ImageView) {
                        // Set here so that the view target does not start the animation.
                        view.setImageDrawable(resource)
                        return true
                    }
                }
                return false
            }
        })

        val view = options.targetView
        if (view is ImageView) {
            request.into(view)
        } else {
            // Non-ImageViews show the image as their background.
            request.into(BackgroundTarget(view, options.autoPlayAnimations))
        }
    }

    /** Shows the image as the background of a view that is not an ImageView. */
    private class BackgroundTarget(view: View, private val autoPlay: Boolean) : CustomViewTarget<View, Drawable>(view) {
        /**
         * With autoPlay off the animation is not started here and is left to the
         * AnimDrawableReadyListener.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
            if (autoPlay && resource is Animatable) {
                resource.start()
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // A null error drawable clears the background.
            view.background = errorDrawable
        }

        /**
         * Called when Glide clears the request, putting the placeholder back as the background.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }
    }
}
