package com.ralterix.android.tools.downloader

/**
 * Hears one wallpaper download of [AriaDownloadManagement]: its progress in percent with the bytes
 * written so far, then once whether it succeeded.
 */
interface AriaDownloadCallback {
    fun onDownloadComplete(isOK: Boolean)

    fun onDownloadProgress(progress: Int, size: Long)
}
