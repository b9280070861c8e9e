/*
 * Deletes the same lock-copy path that copyLockFile uses, then copies inStr to outStr and returns
 * whether WallpaperUtils reported success.
 */
package com.ralterix.android.tools.widget.wallpaper

import com.ralterix.android.tools.downloader.AriaDownloadManagement

import java.io.File

internal fun copyLockFileRetry(md5Save: String, eName: String, inStr: String, outStr: String): Boolean {
    // The path must match copyLockFile's so the retry clears the same file.
    val filePath = AriaDownloadManagement.instance.DOWNLOAD_SELECT_DIR_PATH + File.separator + md5Save + "_lock" + eName
    val file = File(filePath)
    if (file.exists()) {
        file.delete()
    }
    return WallpaperUtils.copyFile(inStr, outStr)
}
