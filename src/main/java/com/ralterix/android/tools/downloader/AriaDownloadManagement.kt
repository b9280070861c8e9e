package com.ralterix.android.tools.downloader

import java.io.File

/**
 * The wallpaper screens' view of [AriaDownloadNewManagement]: the same download directories, and
 * downloads into DOWNLOAD_DIR_PATH reported to an [AriaDownloadCallback].
 */
class AriaDownloadManagement private constructor() {
    companion object {
        val instance: AriaDownloadManagement by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AriaDownloadManagement()
        }
    }

    private val manager: AriaDownloadNewManagement
        get() = AriaDownloadNewManagement.instance

    val DOWNLOAD_ONE_DIR_PATH: String
        get() = manager.DOWNLOAD_ONE_DIR_PATH

    val DOWNLOAD_DIR_PATH: String
        get() = manager.DOWNLOAD_DIR_PATH

    val DOWNLOAD_SELECT_DIR_PATH: String
        get() = manager.DOWNLOAD_SELECT_DIR_PATH

    val DOWNLOAD_SELECT_DYNAMIC_DIR_PATH: String
        get() = manager.DOWNLOAD_SELECT_DYNAMIC_DIR_PATH

    /**
     * Downloads url into DOWNLOAD_DIR_PATH/fileName; progress reports the bytes of the file so far.
     */
    fun startDownloadFile(url: String, fileName: String, callback: AriaDownloadCallback) {
        manager.startDownloadFile(url, fileName, object : AriaDownloadNewCallback {
            override fun onDownloadProgress(progress: Int) {
                callback.onDownloadProgress(progress, File(DOWNLOAD_DIR_PATH, fileName).length())
            }

            override fun onDownloadComplete(success: Boolean) {
                callback.onDownloadComplete(success)
            }
        })
    }
}
