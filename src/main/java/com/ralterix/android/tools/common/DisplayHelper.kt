/*
 * Reads widthPixels or heightPixels from the given context's resources on each call, so the values
 * follow orientation changes.
 */
package com.ralterix.android.tools.common

import android.content.Context

/**
 * Screen size in raw pixels.
 */
object DisplayHelper {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
