package com.ralterix.android.tools.downloader

/**
 * Hears one download of [AriaDownloadNewManagement]: its progress in percent, then once whether it
 * succeeded.
 */
interface AriaDownloadNewCallback {
    fun onDownloadProgress(progress: Int)

    fun onDownloadComplete(success: Boolean)
}
