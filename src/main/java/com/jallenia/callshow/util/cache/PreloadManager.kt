/*
 * Keeps one task per address in an insertion-ordered map guarded by the instance lock. The
 * single-thread executor runs submitted tasks in order, so downloads never overlap. A task writes
 * into a ".download" file beside its target and renames it only after a complete, uncancelled
 * read, so an existing cache file means a finished download. isPreloaded and getPlayUrl use the
 * same MD5-named file.
 */
package com.jallenia.callshow.util.cache

import android.content.Context
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Downloads the feed's videos ahead of playback into the app's cache (video-cache), one at a time,
 * for the pages the adapter binds. Preloading is paused while the pager scrolls (only the tasks in
 * the scroll direction keep their place) and resumed when it settles. getPlayUrl plays a video from
 * the cache once its download is complete, else from its address.
 */
class PreloadManager private constructor(context: Context) {

    private val cacheDir = File(context.applicationContext.cacheDir, "video-cache")
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val client = OkHttpClient()
    /**
     * Keyed by address, so adding the same address again replaces the map entry. The newer task
     * returns early in run if an older one already finished the file.
     */
    private val tasks = LinkedHashMap<String, PreloadTask>()

    /** False while the pager scrolls: new tasks wait for resumePreload. */
    @Volatile
    private var isStartPreload = true

    private inner class PreloadTask(val rawUrl: String, val position: Int) : Runnable {
        @Volatile
        var isCanceled = false
        @Volatile
        var isExecuted = false
        private var call: Call? = null

        fun executeOn(executorService: ExecutorService) {
            // A task that is queued or running is not submitted a second time. cancel and the end
            // of run clear isExecuted so that resumePreload can submit the task again.
            if (isExecuted) return
            isExecuted = true
            isCanceled = false
            executorService.submit(this)
        }

        fun cancel() {
            if (isExecuted) {
                isCanceled = true
                call?.cancel()
                isExecuted = false
            }
        }

        override fun run() {
            // Checked again on the worker thread because an earlier task for the same address may
            // have finished the file while this one waited in the queue.
            if (isCanceled || isPreloaded(rawUrl)) return
            val target = cacheFile(rawUrl)
            val part = File(target.path + ".download")
            try {
                cacheDir.mkdirs()
                val newCall = client.newCall(Request.Builder().url(rawUrl).build())
                call = newCall
                newCall.execute().use { response ->
                    if (!response.isSuccessful) return
                    val body = response.body ?: return
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8 * 1024)
                            // The cancel flag is checked between 8 KB reads. call.cancel also
                            // makes a blocked read throw, and the catch absorbs that.
                            while (!isCanceled) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                }
                // The rename happens only after a full read, so a partial file never appears under
                // the cache name. On an early return or an exception, finally still deletes the
                // part file.
                if (!isCanceled) {
                    part.renameTo(target)
                }
            } catch (e: Exception) {
                // A failed or cancelled download leaves the video to be played from its address.
            } finally {
                if (part.exists()) part.delete()
                isExecuted = false
            }
        }
    }

    private fun cacheFile(rawUrl: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(rawUrl.toByteArray())
        // Each digest byte becomes two lowercase hex digits, which gives a 32-character file name.
        val name = digest.joinToString("") { "%02x".format(it) }
        return File(cacheDir, name)
    }

    private fun isPreloaded(rawUrl: String): Boolean = cacheFile(rawUrl).exists()

    /**
     * 开始预加载
     */
    @Synchronized
    fun addPreloadTask(rawUrl: String, position: Int) {
        // Empty addresses and videos already cached get no task.
        if (rawUrl.isEmpty() || isPreloaded(rawUrl)) return
        val task = PreloadTask(rawUrl, position)
        tasks[rawUrl] = task
        if (isStartPreload) {
            task.executeOn(executor)
        }
    }

    /**
     * 取消预加载
     */
    @Synchronized
    fun removePreloadTask(rawUrl: String) {
        tasks.remove(rawUrl)?.cancel()
    }

    /**
     * 滑动时暂停与滑动方向相反一侧的预加载
     */
    @Synchronized
    fun pausePreload(position: Int, isReverseScroll: Boolean) {
        // Blocks new tasks until resumePreload. A forward scroll cancels tasks at or before the
        // position and keeps later ones: at position 5, tasks for 3 and 5 are cancelled and 7
        // keeps going. A reverse scroll cancels tasks at or after the position.
        isStartPreload = false
        for (task in tasks.values) {
            if (isReverseScroll) {
                if (task.position >= position) task.cancel()
            } else {
                if (task.position <= position) task.cancel()
            }
        }
    }

    /**
     * 滑动停止后恢复预加载
     */
    @Synchronized
    fun resumePreload(position: Int, isReverseScroll: Boolean) {
        isStartPreload = true
        for (task in tasks.values) {
            // Cancelled tasks stay in the map, so they can restart here. Only pages strictly ahead
            // in the scroll direction are submitted: going forward at position 5, tasks 6 and 7
            // restart but 5 does not.
            if (isPreloaded(task.rawUrl)) continue
            if (isReverseScroll) {
                if (task.position < position) task.executeOn(executor)
            } else {
                if (task.position > position) task.executeOn(executor)
            }
        }
    }

    /**
     * 播放地址：已缓存完成的视频播放本地文件，否则播放原地址
     */
    fun getPlayUrl(rawUrl: String?): String? {
        // A null or empty input is returned unchanged.
        if (rawUrl.isNullOrEmpty()) return rawUrl
        val file = cacheFile(rawUrl)
        return if (file.exists()) file.absolutePath else rawUrl
    }

    companion object {
        @Volatile
        private var instance: PreloadManager? = null

        @JvmStatic
        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) {
                instance ?: PreloadManager(context).also { instance = it }
            }
    }
}
