/*
 * Reacts to a finished download by copying the image into a cache file named from md5Str, a screen
 * suffix and eName, then decoding that copy and applying it to the home screen, the lock screen or
 * both. onDownloadComplete starts a coroutine on the main dispatcher and passes its scope to
 * setWallpaper. setWallpaper runs file copying and bitmap decoding on IO through async/await. The
 * md5 of the last copy for each screen is kept in MMKV under SAVE_DESKTOP_MD5 and SAVE_LOCK_MD5,
 * so a repeated image skips the copy, and a new image first deletes the copy named by the old md5.
 * Each failing stage reports a message through backResult.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.appcompat.app.AppCompatActivity

import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.downloader.AriaDownloadCallback
import com.ralterix.android.tools.downloader.AriaDownloadManagement

import java.io.File
import java.io.IOException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * fileName names the downloaded file inside DOWNLOAD_DIR_PATH, and md5Str names the cached copy.
 * eName is read through element at each use, so whatever the ref holds when setWallpaper runs
 * becomes the cache file's suffix.
 */
internal class DesktopImageDownloadCallback(
    private val fileName: String,
    private val type: WallpaperType,
    private val md5Str: String,
    private val eName: Ref.ObjectRef<String>,
    private val backResult: (String) -> Unit,
    private val context: AppCompatActivity
) : AriaDownloadCallback {
    override fun onDownloadComplete(isOK: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // The launching scope is passed on so that setWallpaper's async IO children belong to
            // this job and each await resumes on Main.
            setWallpaper(this, isOK)
        }
    }

    /**
     * Progress updates are ignored.
     */
    override fun onDownloadProgress(progress: Int, size: Long) {

    }

    private suspend fun setWallpaper(scope: CoroutineScope, isOK: Boolean) {
        // A failed download reports its message before any file is touched.
        if (!isOK) {
            backResult.invoke("下载失败！")
            return
        }
        // inPath is the source for every copy below.
        val inPath =
            AriaDownloadManagement.instance.DOWNLOAD_DIR_PATH + File.separator + fileName
        when (type) {
            WallpaperType.DesktopWallpaper -> {
                //设置桌面壁纸
                val wallpaperDirFilePath =
                    AriaDownloadManagement.instance.DOWNLOAD_SELECT_DIR_PATH + File.separator + md5Str + "_desktop" + eName.element
                val saveFileMd5Str = MMKVUtil.get("SAVE_DESKTOP_MD5", "") as String
                // 如果文件存在,并且本地存储的md5和当前md5一致,则无需复制
                var wallpaperFile = File(wallpaperDirFilePath)
                // The copy is skipped only when both checks hold. For example, if "abc" is stored
                // and md5Str is "abc", an existing abc_desktop file is reused. If md5Str is "def",
                // the abc copy is deleted and def_desktop is written.
                if (!(wallpaperFile.exists() && saveFileMd5Str == md5Str)) {
                    val copyResult = scope.async(Dispatchers.IO) {
                        // This path is built from the stored md5, not the new one, so the previous
                        // desktop copy is removed before the new one is created.
                        val wallpaperDirOldFilePath =
                            AriaDownloadManagement.instance.DOWNLOAD_SELECT_DIR_PATH + File.separator + saveFileMd5Str + "_desktop" + eName.element
                        val wallpaperOldFile = File(wallpaperDirOldFilePath)
                        wallpaperOldFile.apply {
                            if (exists()) {
                                delete()
                            }
                        }
                        // copyFile's Boolean becomes the value returned by await.
                        WallpaperUtils.copyFile(inPath, wallpaperDirFilePath)
                    }.await()
                    if (!copyResult) {
                        backResult.invoke("文件操作失败！")
                        return
                    }
                    // The md5 is stored only after a successful copy, so a failed copy is never
                    // treated as a valid cache on the next run.
                    MMKVUtil.save("SAVE_DESKTOP_MD5", md5Str)
                }
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded, which leads to the else branch.
                val resultBitmap: Bitmap? = scope.async(Dispatchers.IO) {
                    BitmapFactory.decodeFile(wallpaperDirFilePath)
                }.await()
                if (resultBitmap != null) {
                    // backResult is called only on the failure paths, never on success.
                    applyWallpaper(resultBitmap, WallpaperManager.FLAG_SYSTEM, "桌面壁纸设置失败！")
                } else {
                    backResult.invoke("桌面壁纸获取失败")
                }
            }
            // This branch works the same way as the desktop branch, but uses the _lock suffix and
            // the SAVE_LOCK_MD5 key.
            WallpaperType.LockWallpaper -> {
                //设置锁屏壁纸
                val wallpaperDirFilePath =
                    AriaDownloadManagement.instance.DOWNLOAD_SELECT_DIR_PATH + File.separator + md5Str + "_lock" + eName.element
                val saveFileMd5Str = MMKVUtil.get("SAVE_LOCK_MD5", "") as String
                // 如果文件存在,并且本地存储的md5和当前md5一致,则无需复制
                val wallpaperFile = File(wallpaperDirFilePath)
                if (!(wallpaperFile.exists() && saveFileMd5Str == md5Str)) {
                    val copyResult = scope.async(Dispatchers.IO) {
                        val wallpaperDirLockOldFilePath =
                            AriaDownloadManagement.instance.DOWNLOAD_SELECT_DIR_PATH + File.separator + saveFileMd5Str + "_lock" + eName.element
                        val wallpaperLockOldFile = File(wallpaperDirLockOldFilePath)
                        wallpaperLockOldFile.apply {
                            if (exists()) {
                                delete()
                            }
                        }
                        WallpaperUtils.copyFile(inPath, wallpaperDirFilePath)
                    }.await()
                    if (!copyResult) {
                        backResult.invoke("文件操作失败！")
                        return
                    }
                    MMKVUtil.save("SAVE_LOCK_MD5", md5Str)
                }
                val resultBitmap: Bitmap? = scope.async(Dispatchers.IO) {
                    BitmapFactory.decodeFile(wallpaperDirFilePath)
                }.await()
                if (resultBitmap != null) {
                    applyWallpaper(resultBitmap, WallpaperManager.FLAG_LOCK, "锁屏壁纸设置失败！")
                } else {
                    backResult.invoke("锁屏壁纸获取失败")
                }
            }
            // Two cache files are maintained here, each checked against its own stored md5. A
            // failure in the desktop copy returns before the lock copy is attempted.
            WallpaperType.DesktopAndLockWallpaper -> {
                //桌面壁纸和锁屏壁纸一起设置
                val wallpaperDirFilePath =
                    AriaDownloadManagement.instance.DOWNLOAD_SELECT_DIR_PATH + File.separator + md5Str + "_desktop" + eName.element
                val wallpaperDirLockFilePath =
                    AriaDownloadManagement.instance.DOWNLOAD_SELECT_DIR_PATH + File.separator + md5Str + "_lock" + eName.element
                val wallpaperFile = File(wallpaperDirFilePath)
                val saveFileMd5Str = MMKVUtil.get("SAVE_DESKTOP_MD5", "") as String
                // 如果文件存在,并且本地存储的md5和当前md5一致,则无需复制
                if (!(wallpaperFile.exists() && saveFileMd5Str == md5Str)) {
                    val copyResult = scope.async(Dispatchers.IO) {
                        val wallpaperDirOldFilePath =
                            AriaDownloadManagement.instance.DOWNLOAD_SELECT_DIR_PATH + File.separator + saveFileMd5Str + "_desktop" + eName.element
                        val wallpaperOldFile = File(wallpaperDirOldFilePath)
                        wallpaperOldFile.apply {
                            if (exists()) {
                                delete()
                            }
                        }
                        WallpaperUtils.copyFile(inPath, wallpaperDirFilePath)
                    }.await()
                    if (!copyResult) {
                        backResult.invoke("文件操作失败！")
                        return
                    }
                    MMKVUtil.save("SAVE_DESKTOP_MD5", md5Str)
                }
                // The lock copy is refreshed even though only the desktop file is decoded below,
                // so the lock cache stays in step with SAVE_LOCK_MD5.
                val wallpaperLockFile = File(wallpaperDirLockFilePath)
                val saveLockFileMd5Str = MMKVUtil.get("SAVE_LOCK_MD5", "") as String
                // 如果文件存在,并且本地存储的md5和当前md5一致,则无需复制
                if (!(wallpaperLockFile.exists() && saveLockFileMd5Str == md5Str)) {
                    val copyResult = scope.async(Dispatchers.IO) {
                        val wallpaperDirLockOldFilePath =
                            AriaDownloadManagement.instance.DOWNLOAD_SELECT_DIR_PATH + File.separator + saveLockFileMd5Str + "_lock" + eName.element
                        val wallpaperLockOldFile = File(wallpaperDirLockOldFilePath)
                        wallpaperLockOldFile.apply {
                            if (exists()) {
                                delete()
                            }
                        }
                        WallpaperUtils.copyFile(inPath, wallpaperDirLockFilePath)
                    }.await()
                    if (!copyResult) {
                        backResult.invoke("文件操作失败！")
                        return
                    }
                    MMKVUtil.save("SAVE_LOCK_MD5", md5Str)
                }
                // Only the desktop copy is decoded, and that single bitmap is applied to both
                // screens.
                val resultBitmap: Bitmap? = scope.async(Dispatchers.IO) {
                    BitmapFactory.decodeFile(wallpaperDirFilePath)
                }.await()
                if (resultBitmap != null) {
                    applyWallpaper(
                        resultBitmap,
                        WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK,
                        "壁纸设置失败！"
                    )
                } else {
                    backResult.invoke("壁纸获取失败")
                }
            }
        }
    }

    /**
     * Sets bitmap as the wallpaper of the screens in which, on IO and awaited; a failure is
     * reported as failMessage.
     */
    private suspend fun applyWallpaper(bitmap: Bitmap, which: Int, failMessage: String) {
        try {
            withContext(Dispatchers.IO) {
                // Passing null as the visible crop hint uses the whole bitmap, and true allows the
                // wallpaper to be backed up.
                WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which)
            }
        } catch (e: IOException) {
            backResult.invoke(failMessage)
        }
    }
}
