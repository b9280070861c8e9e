/*
 * Loads outStr into a Bitmap through Glide, blocking until done, and returns null on any
 * exception.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

internal fun fetchBitmapAgain(context: AppCompatActivity, outStr: String): Bitmap? {
    var resultBitmap: Bitmap? = null
    try {
        // submit().get() blocks the calling thread, so keep this off the main thread.
        resultBitmap = Glide.with(context)
            .asBitmap()
            .load(outStr)
            .submit()
            .get()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return resultBitmap
}
