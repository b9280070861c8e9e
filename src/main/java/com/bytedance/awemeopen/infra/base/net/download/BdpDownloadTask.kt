/*
 * Runs one download synchronously on a worker thread. It builds a streaming GET from the request,
 * writes the body into a temporary cache file, checks size and checksum, then renames or copies
 * the file to its target. An atomic state moves from idle to running in execute, and the two
 * response builders move it from running to finished, so onFinish fires at most once per task, or
 * onCancel when the state is canceled. Progress reports are throttled, posted to AoPool and
 * dropped once the task leaves the running state. Every result is also passed to the network
 * monitor together with the current state.
 */
package com.bytedance.awemeopen.infra.base.net.download

import android.content.Context

import androidx.annotation.WorkerThread

import com.bytedance.awemeopen.Headers2
import com.bytedance.awemeopen.Metric
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.net.AoFromSource
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.bytedance.awemeopen.infra.base.net.AoNetRequest
import com.bytedance.awemeopen.infra.base.net.AoNetResponse
import com.bytedance.awemeopen.infra.base.net.AoNetworkEventHelper
import com.bytedance.awemeopen.infra.base.net.IAoNetCall
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.infra.util.IOUtils

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger

@Suppress("BlockingMethodInNonBlockingContext")
class BdpDownloadTask(
    val taskId: Int,
    val context: Context,
    val downloadRequest: AoDownloadRequest,
    val callback: AoDownloadCallback?
) {
    /**
     * Set just before the request runs; reading it earlier throws, since it is lateinit.
     */
    lateinit var call: IAoNetCall
    /**
     * Shared by execute, the progress reports and the response builders; compare-and-set keeps
     * each transition from happening twice.
     */
    val state = AtomicInteger(STATE_IDLE)
    /**
     * Time of the last progress report; starting at zero lets the first report pass the 100 ms
     * throttle.
     */
    var lastProgressTime = 0L

    @WorkerThread
    fun execute(): AoDownloadResponse {
        AoLogger.i(TAG, "execute", downloadRequest)
        callback?.onStart(taskId)
        // A task runs only once: a repeat call gets -201. Because the state is not running,
        // createFailureResponse sends no onFinish here, only onCancel if the state is canceled.
        // Note that onStart has already fired above even in this case.
        if (!state.compareAndSet(STATE_IDLE, STATE_RUNNING)) {
            return createFailureResponse(
                -201, "task is finished", null, null
            )
        }
        val targetFile = downloadRequest.targetFile
        // Checked after the state has become running, so this failure does deliver onFinish with
        // code -100.
        if (targetFile == null) {
            AoLogger.i(TAG, "target file is null")
            return createFailureResponse(
                -100, "target file is null", null, null
            )
        }
        // The source is always download, whatever downloadRequest.from holds.
        val requestBuilder = AoNetRequest.Builder(downloadRequest.url, AoFromSource.download)
        requestBuilder.requestLibType = downloadRequest.requestLibType
        requestBuilder.addCommonParams = downloadRequest.addBdpCommonParams
        requestBuilder.addHostCommonParams = downloadRequest.addHostCommonParams
        requestBuilder.addHostSecurityParams = downloadRequest.addHostSecurityParams
        // One timeout value covers connect, read and write.
        requestBuilder.connectTimeOut = downloadRequest.timeout
        requestBuilder.readTimeOut = downloadRequest.timeout
        requestBuilder.writeTimeOut = downloadRequest.timeout
        requestBuilder.headersBuilder = Headers2.Builder(downloadRequest.headers)
        val methodBuilder = requestBuilder.method("GET", downloadRequest.body)
        methodBuilder.enableHttp2 = downloadRequest.enableHttp2
        methodBuilder.reportMonitor = true
        methodBuilder.cacheAppId = null
        // Asks for a streamed body, which the loop below reads in chunks and the finally block
        // closes.
        methodBuilder.responseStreaming = true

        call = AoNet.newCall(methodBuilder.build())
        val response = call.execute()
        // A transport error takes priority over any HTTP code; its code and message are passed on
        // unchanged.
        if (response.throwable != null) {
            return createFailureResponse(
                response.code, response.message, response, response.throwable
            )
        }
        // Non-2xx answers fail only when verifyHttpCode is set; otherwise, for example, a 404 body
        // is still saved to the target file.
        if (downloadRequest.verifyHttpCode && !response.isSuccessful()) {
            IOUtils.close(response.body)
            return createFailureResponse(response.code, response.message, response, null)
        }

        val responseBody = response.body
        if (responseBody == null) {
            AoLogger.e(TAG, "responseBody is null")
            return createFailureResponse(
                -105, "response has no body", response,
                null
            )
        }
        // Rejects early from the declared length: with maxLength 1000 and a declared 5000, the
        // download stops before any byte is read. A declared length not above the limit, such as a
        // negative one, passes, and the check inside the loop still applies.
        if (downloadRequest.maxLength > 0 && response.contentLength() > downloadRequest.maxLength) {
            IOUtils.close(responseBody)
            return createFailureResponse(
                -202, "response body exceed max size ${downloadRequest.maxLength}",
                response, null
            )
        }
        val tempFile = try {
            // Unique per task and time, e.g. cacheDir/bdp/download/<millis>_7.tmp for task 7;
            // missing parent directories are created first.
            File(context.cacheDir, "bdp/download/${System.currentTimeMillis()}_$taskId.tmp").also {
                if (it.parentFile?.exists() == false) {
                    it.parentFile?.mkdirs()
                }
            }
        } catch (e: Exception) {
            AoLogger.e(TAG, "createTempFile", e)
            null
        }
        if (tempFile == null) {
            AoLogger.e(TAG, "createTempFile is null")
            return createFailureResponse(
                -1, "create temp file failed", response, null
            )
        }
        // Used only as the total in progress reports; the size cap inside the loop relies on
        // bytesRead.
        val totalSize = responseBody.getContentLength()
        var bytesRead = 0L
        val bytes = ByteArray(2048)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(tempFile)
            // A zero-byte report goes out before the first read, subject to the throttle.
            callback?.let { notifyProgress(it, taskId, bytesRead, totalSize) }
            while (true) {
                val readLen = responseBody.read(bytes)
                // A read of zero or less is taken as the end of the body.
                if (readLen <= 0) {
                    break
                }
                fos!!.write(bytes, 0, readLen)
                fos.flush()
                // Each chunk of up to 2048 bytes is written and flushed before it is counted, so
                // progress reflects bytes already on disk.
                bytesRead += readLen.toLong()
                callback?.let {
                    notifyProgress(it, taskId, bytesRead, totalSize)
                }
                // A max length below 1 means no limit
                if (downloadRequest.maxLength >= 1L && bytesRead > downloadRequest.maxLength) {
                    // Example: with maxLength 4096, the third 2048-byte chunk brings bytesRead to
                    // 6144, so the partial temp file is removed before failing with -202.
                    IOUtils.delete(tempFile)
                    return createFailureResponse(
                        -202,
                        "response body exceed max size ${downloadRequest.maxLength}", response, null
                    )
                }
            }
        } catch (t: Throwable) {
            // Any open, read or write error deletes the partial temp file and fails with -1,
            // carrying the error.
            AoLogger.e(TAG, t)
            IOUtils.delete(tempFile)
            return createFailureResponse(
                -1, t.message ?: "throwable", response, t
            )
        } finally {
            // Runs on every exit from the loop, including the early return, so the stream and the
            // body are closed before the checksum check and the move.
            IOUtils.close(fos)
            IOUtils.close(responseBody)
        }
        // The checksum is checked only for a non-empty md5, against the whole temp file, as an
        // exact string match.
        if (downloadRequest.md5 != null && downloadRequest.md5.length > 0 && IOUtils.calculateMD5(tempFile) != downloadRequest.md5) {
            IOUtils.delete(tempFile)
            return createFailureResponse(
                -1, "md5 verify failed", response, null
            )
        }
        try {
            targetFile.parentFile?.mkdirs()
            // Any old target is removed first so that renameTo can put the new file in its place.
            if (targetFile.exists()) {
                targetFile.delete()
            }
            return if (!tempFile.exists()) {
                AoLogger.e(TAG, "temp file not exist", tempFile, targetFile)
                createFailureResponse(
                    -1, "temp file not exist", response, null
                )
            } else if (tempFile.renameTo(targetFile)) {
                // Rename is tried first; when it returns false, the content is copied instead.
                createSuccessResponse(targetFile, response)
            } else {
                AoLogger.i(TAG, "copy", tempFile, targetFile)
                val copyResult = IOUtils.copyFile(tempFile, targetFile, true)
                // copyFile reports success with 0; any other result fails with -1.
                if (copyResult == 0) {
                    createSuccessResponse(targetFile, response)
                } else {
                    AoLogger.e(TAG, "move file failed", tempFile, tempFile.length(), targetFile)
                    createFailureResponse(
                        -1, "move target file failed", response, null
                    )
                }
            }
        } finally {
            // The temp file is deleted after every outcome of this block; after a successful
            // rename it no longer exists under its old name.
            IOUtils.delete(tempFile)
        }
    }

    fun notifyProgress(callback: AoDownloadCallback, id: Int, read: Long, contentLength: Long) {
        // Example of the throttle: if a report goes out at t=1000, one at t=1050 is skipped and
        // one at t=1120 goes out. So the final chunk's progress may never be reported.
        if (state.get() != STATE_RUNNING) return

        // Report progress at most once every 100 ms
        val curTime = System.currentTimeMillis()
        if (curTime - lastProgressTime < 100L) {
            return
        }

        lastProgressTime = System.currentTimeMillis()
        // The report runs later on AoPool, so the state is checked again there; a task that has
        // finished by then sends no late progress.
        AoPool.executeLogic {
            if (state.get() == STATE_RUNNING) {
                callback.onProgress(id, read, contentLength)
            }
        }
    }

    /**
     * Builds a failure result and settles the callback. The throwable is never null: it is the
     * passed error, else the response's error, else a new Exception with the message. The target
     * file is always null.
     */
    fun createFailureResponse(
        code: Int,
        message: String,
        response: AoNetResponse?,
        throwable: Throwable?
    ): AoDownloadResponse {
        AoLogger.i(TAG, "failed", code, message, response, throwable, state)
        val headers = response?.headers ?: Headers2.EMPTY
        val contentLength = response?.contentLength() ?: 0L
        val exception = throwable ?: response?.throwable ?: Exception(message)

        val failureResponse = AoDownloadResponse(
            code, message, null, headers, contentLength, exception, downloadRequest.requestLibType, response?.metric ?: Metric()
        )
        // Only the first move out of running fires onFinish; a canceled task gets onCancel
        // instead, and an already finished one gets neither.
        if (state.compareAndSet(STATE_RUNNING, STATE_FINISH)) {
            callback?.onFinish(taskId, downloadRequest, failureResponse)
        } else if (state.get() == STATE_CANCELED) {
            callback?.onCancel(taskId, downloadRequest)
        }
        // The monitor sees every result together with the state as it stands after the transition.
        AoNetworkEventHelper.mpDownloadMonitor(downloadRequest, failureResponse, state.get())
        return failureResponse
    }

    /**
     * Settles the callback like the failure path, but takes code, message, headers, metric and lib
     * type from the network response and points at the moved file.
     */
    fun createSuccessResponse(targetFile: File, response: AoNetResponse): AoDownloadResponse {
        AoLogger.i(TAG, "success", targetFile, response, state)
        val contentLength =  response.contentLength()
        val successResponse = AoDownloadResponse(
            response.code, response.message, targetFile, response.headers, contentLength, response.throwable,
            response.libType, response.metric
        )
        if (state.compareAndSet(STATE_RUNNING, STATE_FINISH)) {
            callback?.onFinish(taskId, downloadRequest, successResponse)
        } else if (state.get() == STATE_CANCELED) {
            callback?.onCancel(taskId, downloadRequest)
        }
        AoNetworkEventHelper.mpDownloadMonitor(downloadRequest, successResponse, state.get())
        return successResponse
    }


    /**
     * States move from 1 to 2 in execute and from 2 to 3 in the response builders.
     */
    companion object {
        private const val TAG = "BdpDownloadTask"
        private const val STATE_IDLE = 1
        private const val STATE_RUNNING = 2
        private const val STATE_FINISH = 3
        private const val STATE_CANCELED = 4
    }
}
