/*
 * Copies fileName from the downloader's download directory to wallpaperDirFilePath and returns
 * copyFile's success flag.
 */
package com.ralterix.android.tools.widget.wallpaper

import com.ralterix.android.tools.downloader.AriaDownloadManagement

import java.io.File

internal suspend fun copyDynamicPictureFile(fileName: String, wallpaperDirFilePath: String): Boolean {
    val oldFile = AriaDownloadManagement.instance.DOWNLOAD_DIR_PATH + File.separator + fileName
    return WallpaperUtils.copyFile(oldFile, wallpaperDirFilePath)
}
