/*
 * Wraps the Aria download library in one shared instance that keeps one callback per download URL.
 * initDownload must run first: it initializes Aria, prepares the directories, clears old files
 * from the cache directory in the background, and registers this object so Aria calls the
 * annotated task handlers. The start methods queue a download and store the caller's callback
 * under its URL. The complete, fail and running handlers look that callback up by the task key,
 * report to it, and drop it once the task ends.
 */
package com.ralterix.android.tools.downloader

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.ralterix.android.tools.common.LogUtil
import files.FileListFilter
import files.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Description: AriaDownloadNewManagement
 */
class AriaDownloadNewManagement {
    companion object {
        //静态内部类，单例模式
        val instance: AriaDownloadNewManagement by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AriaDownloadNewManagement()
        }
    }

    private val TAG = "AriaDownloadNewManagement"

    /**
     * 下载单个视频、高清图
     */
    var DOWNLOAD_ONE_DIR_PATH = ""

    /**
     * 下载墙纸保存目录
     */
    var DOWNLOAD_DIR_PATH = ""

    /**
     * 选择静态墙纸保存目录
     */
    var DOWNLOAD_SELECT_DIR_PATH = ""

    /**
     * 选择动态墙纸保存目录
     */
    var DOWNLOAD_SELECT_DYNAMIC_DIR_PATH = ""

    /**
     * 初始化下载，创建下载保存目录
     *
     * @param context
     */
    fun initDownload(context: Context) {
        // Aria has to be initialized before this object registers below and before any download is
        // queued.
        Aria.init(context)
        // The path ends with a separator and is later used as the parent in File(parent, name), so
        // downloads land in cacheDir/download_file/.
        DOWNLOAD_DIR_PATH =
            context.cacheDir.absolutePath + File.separator + "download_file" + File.separator

        //程序启动时删除下载的文件
        val dir = File(DOWNLOAD_DIR_PATH)
        // The directory is created before the cleanup lists it and before any download writes into
        // it.
        FileUtils.createDir(dir)
        //协程删除
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val files: ArrayList<File> = FileUtils.listFilesInDir(
                    dir,
                    FileListFilter()
                )
                if (files.size > 0) {
                    for (file in files) {
                        if (file.isFile) {
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //注册监听
        Aria.download(this).register()

        //创建存储目录
        DOWNLOAD_SELECT_DIR_PATH =
            context.filesDir.absolutePath + File.separator + "selectWallpaperImage" + File.separator
        // Both selection directories sit under filesDir, so the cache cleanup above never touches
        // them.
        DOWNLOAD_SELECT_DYNAMIC_DIR_PATH =
            context.filesDir.absolutePath + File.separator + "selectWallpaperVideo" + File.separator
        FileUtils.createDirByPath(DOWNLOAD_SELECT_DIR_PATH)
        FileUtils.createDirByPath(DOWNLOAD_SELECT_DYNAMIC_DIR_PATH)
    }

    /**
     * 保存下载的回调,key=url
     */
    private val backHashMap = HashMap<String, AriaDownloadNewCallback>()

    /**
     * 下载完成
     *
     * @param task
     */
    @Download.onTaskComplete
    fun onTaskComplete(task: DownloadTask?) {
        // The task key is read as the URL, the same string the start methods use as the map key.
        val url = task?.key
        if (url != null) {
            LogUtil.e(TAG, "下载${url} 成功!")
            // The callback is called once and then removed, so later events for this URL reach no
            // one until a new download stores another callback.
            if (backHashMap.containsKey(url)) {
                backHashMap[url]?.onDownloadComplete(true)
                backHashMap.remove(url)
            }
        }
    }

    /**
     * 下载失败
     *
     * @param task
     */
    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask?) {
        val url = task?.key
        if (url != null) {
            LogUtil.e(TAG, "下载${url} 失败!")
            if (backHashMap.containsKey(url)) {
                // This matches the completion path but reports false.
                backHashMap[url]?.onDownloadComplete(false)
                backHashMap.remove(url)
            }
        }
    }

    /**
     * 正在下载
     * @param task
     */
    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask?) {
        val url = task?.key
        // Progress is sent only while a callback is stored, and the entry stays in the map until
        // the task completes or fails.
        if (url != null && backHashMap.containsKey(url)) {
            val percent = task.percent
            LogUtil.e(TAG, "下在下载：$url   进度：$percent")
            backHashMap[url]?.onDownloadProgress(percent)
        }
    }

    /**
     * 开始下载文件
     *
     * @param url
     * @param fileName
     * @param callback
     */
    fun startDownloadFile(
        url: String,
        fileName: String,
        callback: AriaDownloadNewCallback
    ) {
        try {
            // If a file with this name already exists, success is reported at once and no download
            // starts.
            val saveFile: File = File(DOWNLOAD_DIR_PATH, fileName)
            if (saveFile.exists()) {
                callback.onDownloadComplete(true)
                return
            }
            // The code treats an id of -1 as a failure to create the task.
            val id: Long = Aria.download(this)
                .load(url) //读取下载地址
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy() //忽略文件路径被占用
                .setFilePath(saveFile.absolutePath) //设置文件保存的完整路径
                .create() //创建并启动下载
            if (id != -1L) {
                // A second call for the same URL replaces the stored callback, so only the latest
                // caller is notified.
                backHashMap[url] = callback
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This line runs on a -1 id or after an exception, and both cases report failure at once.
        callback.onDownloadComplete(false)
    }

    /**
     * 开始下载高清图、其他格式（单个视频）
     *
     * @param url
     * @param fileName
     * @param callback
     */
    fun startOneDownloadFile(
        url: String,
        fileName: String,
        callback: AriaDownloadNewCallback
    ) {
        //创建存储目录
        val externalPath = Environment.getExternalStorageDirectory().absoluteFile.absolutePath
        val path1: String = externalPath + File.separator + "Download" + File.separator
        // The path is set only while external storage is mounted, and it is never cleared, so a
        // path set by an earlier call stays in use.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            DOWNLOAD_ONE_DIR_PATH = path1 + "Emote" + File.separator
            FileUtils.createDirByPath(DOWNLOAD_ONE_DIR_PATH)
        }

        // The path is empty only if no call so far found the storage mounted.
        if (TextUtils.isEmpty(DOWNLOAD_ONE_DIR_PATH)) {
            LogUtil.e("获取存储目录失败")
            callback.onDownloadComplete(false)
            return
        }

        //下载文件相关
        try {
            // This follows startDownloadFile, but the file goes to Download/Emote on external
            // storage.
            val saveFile: File = File(DOWNLOAD_ONE_DIR_PATH, fileName)
            if (saveFile.exists()) {
                callback.onDownloadComplete(true)
                return
            }
            val id: Long = Aria.download(this)
                .load(url)
                .ignoreFilePathOccupy()
                .ignoreCheckPermissions()
                .setFilePath(saveFile.absolutePath)
                .create()
            if (id != -1L) {
                backHashMap[url] = callback
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback.onDownloadComplete(false)
    }

    /**
     * 停止所有任务
     */
    fun stopAllDownloadFile() {
        // The map is cleared after the tasks are removed, so callbacks of cancelled downloads are
        // never called.
        Aria.download(this).removeAllTask(true)
        backHashMap.clear()
    }


}
