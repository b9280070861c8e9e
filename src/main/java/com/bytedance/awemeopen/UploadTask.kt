/*
 * Runs one upload synchronously on a worker thread and reports its life cycle to an optional
 * callback. The AtomicInteger state moves from 1 to 2 when execute starts and from 2 to 3 when it
 * finishes, and the value 4 leads to onCancel. Because both ways of finishing use compareAndSet(2,
 * 3), onFinish fires at most once per task. execute builds an AoNetRequest whose body is an
 * UploadBodyWrapper. UploadProgressStream counts written bytes and posts progress through AoPool
 * while the state is 2. Every exit sends the final state to the upload monitor.
 */
package com.bytedance.awemeopen

import android.content.Context
import androidx.annotation.WorkerThread
import com.bytedance.awemeopen.infra.base.net.AoFromSource
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.bytedance.awemeopen.infra.base.net.AoNetRequest
import com.bytedance.awemeopen.infra.base.net.AoNetResponse
import com.bytedance.awemeopen.infra.base.net.AoNetworkEventHelper
import com.bytedance.awemeopen.infra.base.net.IAoNetCall
import com.bytedance.awemeopen.infra.base.net.upload.UploadProgressAction
import com.bytedance.awemeopen.infra.base.net.upload.AoUploadRequest
import com.bytedance.awemeopen.infra.base.task.AoPool
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicInteger

class UploadTask (
    val taskId: Int,
    context: Context,
    val uploadRequest: AoUploadRequest,
    val listener: UploadCallback?) {
    /**
     * Content length captured once, at construction.
     */
    val totalBytes = uploadRequest.body.contentLength()
    /**
     * Time of the last posted progress in ms; starting at 0 means the first counted byte always
     * posts progress.
     */
    var lastProgressTime = 0L
    /**
     * Null until execute creates the call; it is assigned before the call runs.
     */
    var netCall: IAoNetCall? = null
    /**
     * 1 = not started, 2 = running, 3 = finished, 4 = path that reports onCancel.
     */
    val state = AtomicInteger(1)

    @WorkerThread
    fun execute(): AoNetResponse {
        // onStart fires even when the task then fails as already started.
        listener?.onStart(taskId)
        // Only the first execute on a fresh task gets past this check; any later call returns
        // -201, and because the state is not 2 it sends no onFinish (only onCancel if the state is
        // 4).
        if (!state.compareAndSet(1, 2)) {
            return finishWithError(-201, "task is finished")
        }
        // A maxLength of 0 or less disables the cap. Example: maxLength 1000 with a 1500-byte body
        // returns -202, and because the state is 2 the listener gets onFinish with that error.
        if (uploadRequest.maxLength > 0 && uploadRequest.body.contentLength() > uploadRequest.maxLength) {
            return finishWithError(
                -202,
                "request body exceed max size ${uploadRequest.maxLength}"
            )
        }

        // One timeout value is used for connect, read and write; also() stores the call in netCall
        // before execute runs.
        val call = AoNet.newCall(
            AoNetRequest(
                url = uploadRequest.url,
                method = uploadRequest.method,
                from = AoFromSource.upload,
                responseStreaming = false,
                addHostSecurityParams = uploadRequest.addHostSecurityParams,
                addHostCommonParams = uploadRequest.addHostCommonParams,
                addHostMd5Stub = false,
                addCommonParams = uploadRequest.addAoCommonParams,
                headers = Headers2(ArrayList(uploadRequest.headers.values)),
                reportMonitor = true,
                requestLibType = uploadRequest.requestLibType,
                requestBody = UploadBodyWrapper(this, uploadRequest),
                connectTimeOut = uploadRequest.timeout.toLong(),
                readTimeOut = uploadRequest.timeout.toLong(),
                writeTimeOut = uploadRequest.timeout.toLong(),
                httpDns = true,
                cacheAppId = null,
                enableHttp2 = uploadRequest.enableHttp2,
                extraInfo = HashMap()
            )
        ).also { netCall = it }

        val response = call.execute()

        // If the state is still 2 after the call, the task finishes normally; if it became 4
        // during the call, onCancel replaces onFinish, but the response is still returned.
        if (state.compareAndSet(2, 3)) {
            listener?.onFinish(taskId, uploadRequest, response)
        } else if (state.get() == 4) {
            listener?.onCancel(taskId, uploadRequest)
        }
        // The monitor gets the final state, for example 3 when finished or 4 when cancelled.
        AoNetworkEventHelper.mpUploadMonitor(uploadRequest, response, state.get())
        return response
    }

    fun finishWithError(errorCode: Int, errMsg: String): AoNetResponse {
        val response = buildErrorResponse(errorCode, errMsg)
        if (state.compareAndSet(2, 3)) {
            listener?.onFinish(taskId, uploadRequest, response)
        } else if (state.get() == 4) {
            listener?.onCancel(taskId, uploadRequest)
        }
        AoNetworkEventHelper.mpUploadMonitor(uploadRequest, response, state.get())
        return response
    }

    /**
     * Error responses carry no body, empty headers, an Exception holding the message, and a fresh
     * Metric.
     */
    fun buildErrorResponse(errorCode: Int, errMsg: String): AoNetResponse {
        return AoNetResponse(
            code = errorCode,
            message = errMsg,
            url = uploadRequest.url,
            headers = Headers2.EMPTY,
            body = null,
            throwable = Exception(errMsg),
            libType = uploadRequest.requestLibType,
            metric = Metric(),
            extraInfo = emptyMap()
        )
    }

    /**
     * Only single-byte write is overridden, so array writes fall back to OutputStream's default
     * loop and pass through it byte by byte.
     */
    inner class UploadProgressStream(output: OutputStream): OutputStream() {
        val delegate = output
        var bytesWritten: Long = 0L
        override fun close() {
            delegate.close()
        }

        override fun flush() {
            delegate.flush()
        }

        override fun write(b: Int) {
            delegate.write(b)
            val listener = listener ?: return
            // Bytes are counted only when a listener exists; the delegate write happens either
            // way.
            bytesWritten++
            if (state.get() != 2) return
            // Progress is posted only while the state is 2, and at most once per 100 ms. Example:
            // after a post at t=1000, a write at 1050 is skipped and a write at 1120 posts.
            val progressTime = System.currentTimeMillis()
            if (progressTime - lastProgressTime >= 100L) {
                lastProgressTime = progressTime
                // Delivered through AoPool.executeLogic with the byte count captured at this
                // write.
                AoPool.executeLogic(UploadProgressAction(this@UploadTask, listener, bytesWritten))
            }
        }
    }
}
