/*
 * Sets imageBitmap as the wallpaper via WallpaperUtils, then reports the integer result code
 * through showSetResult.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applyWallpaper(
    context: AppCompatActivity, imageBitmap: Bitmap, outFile: File,
    type: WallpaperType,
    backResult: (String) -> Unit
) {
    val setSuccess = WallpaperUtils.setWallpaperImage(
        context, imageBitmap, outFile, type
    )
    // The result message and backResult always run on the main dispatcher, whatever dispatcher
    // called this.
    withContext(Dispatchers.Main) {
        showSetResult(setSuccess, backResult)
    }
}
