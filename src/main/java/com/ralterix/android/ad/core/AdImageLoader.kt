package com.ralterix.android.ad.core

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Downloads and shows the images of the local ads.
 */
object AdImageLoader {

    /**
     * Blocks until the image at [url] is downloaded and decoded (an animated drawable for a GIF), so
     * it runs off the main thread. A null or empty url gives null.
     */
    fun downloadImage(context: Context, url: String?): Drawable? {
        if (url.isNullOrEmpty()) {
            return null
        }
        return Glide.with(context.applicationContext).load(url).submit().get()
    }

    /**
     * Puts a downloaded image into [imageView]; a GIF starts playing. A null image leaves the view as it is.
     */
    fun showImage(bitmap: Drawable?, imageView: ImageView, isGif: Boolean) {
        if (bitmap == null) {
            return
        }
        imageView.setImageDrawable(bitmap)
        if (isGif && bitmap is Animatable) {
            bitmap.start()
        }
    }
}
