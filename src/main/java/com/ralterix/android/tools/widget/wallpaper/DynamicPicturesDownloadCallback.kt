/*
 * Finishes a dynamic-wallpaper download: on success it places the video at a fixed path, records
 * its MD5 and the voice flag in MMKV, then opens the system live-wallpaper picker. Control runs on
 * the main thread and switches to IO only for the file copy. Every outcome is reported through
 * backErrorResult.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.service.wallpaper.WallpaperService
import androidx.appcompat.app.AppCompatActivity
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.downloader.AriaDownloadCallback
import com.ralterix.android.tools.downloader.AriaDownloadManagement
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class DynamicPicturesDownloadCallback(
    private val md5Str: String,
    private val backErrorResult: (msg: String) -> Unit,
    private val isVoice: Boolean,
    private val context: AppCompatActivity,
    private val fileName: String
) : AriaDownloadCallback {

    override fun onDownloadComplete(isOK: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {

            if (!isOK) {
                backErrorResult("下载失败！")
                return@launch
            }

            val ariaPath =
                AriaDownloadManagement.instance.DOWNLOAD_SELECT_DYNAMIC_DIR_PATH + File.separator + "video.mp4"

            val videoFile = File(ariaPath)
            val localMd5 = MMKVUtil.get("SAVE_VIDEO_MD5", "") as String
            // The copy is skipped only when video.mp4 already exists and its stored MD5 equals
            // md5Str; a missing file or any mismatch rewrites it.
            if (!(videoFile.exists() && localMd5 == md5Str)) {
                //写入
                val isCopy = async(Dispatchers.IO) {
                    copyDynamicPictureFile(fileName, ariaPath)
                }.await()
                if (!isCopy) {
                    backErrorResult("文件操作失败！")
                    return@launch
                }
                // Saved only after a successful copy, so a failed copy keeps the old MD5 and is
                // retried on the next download.
                MMKVUtil.save("SAVE_VIDEO_MD5", md5Str)
            }
            MMKVUtil.save("VOICE_WALLPAPER_KEY", isVoice)
            backErrorResult("")
            setWallPaper()
        }
    }

    /**
     * The picker intent is sent in also, so it runs whether clear() succeeded or threw; the result
     * returns to the activity under request code 1102.
     */
    private fun setWallPaper() = runCatching {
        WallpaperManager.getInstance(context).clear()
    }.also {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        val componentName = ComponentName(context, WallpaperService::class.java)
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
        context.startActivityForResult(intent, 1102)
    }


    override fun onDownloadProgress(progress: Int, size: Long) {
        TODO("Not yet implemented")
    }
}
