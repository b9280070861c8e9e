/*
 * AoNet is a singleton entry point that builds AoNetRequest objects for GET, form, multipart, JSON
 * and raw-byte POSTs. Each one runs either synchronously through newCall(request).execute() or
 * asynchronously through a task registry and AoPool.executeIO. Blocking downloads and uploads keep
 * their task in a registry only while execute() runs, and remove it in a finally block. Queued
 * methods register the task, submit a queue action and return its id at once. The cancel methods
 * use that id to find the task in the same registry, atomically move its state to 4, then cancel
 * the underlying call if one exists.
 */
package com.bytedance.awemeopen.infra.base.net

import android.app.Application
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.bytedance.awemeopen.AoNetCallWrapper
import com.bytedance.awemeopen.ByteArrayRequestBody
import com.bytedance.awemeopen.DownloadTaskRegistry
import com.bytedance.awemeopen.EmptyJsonRequestBody
import com.bytedance.awemeopen.FormUrlEncodedBody
import com.bytedance.awemeopen.Headers2
import com.bytedance.awemeopen.JsonRequestBody
import com.bytedance.awemeopen.RequestTask
import com.bytedance.awemeopen.RequestTaskRegistry
import com.bytedance.awemeopen.UploadCallback
import com.bytedance.awemeopen.UploadTask
import com.bytedance.awemeopen.UploadTaskRegistry
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.net.download.AoDownloadCallback
import com.bytedance.awemeopen.infra.base.net.download.AoDownloadRequest
import com.bytedance.awemeopen.infra.base.net.download.AoDownloadResponse
import com.bytedance.awemeopen.infra.base.net.download.BdpDownloadModuleQueue1
import com.bytedance.awemeopen.infra.base.net.download.BdpDownloadTask
import com.bytedance.awemeopen.infra.base.net.mime.MultipartRequestBody
import com.bytedance.awemeopen.infra.base.net.request.AoRequestCallback
import com.bytedance.awemeopen.infra.base.net.request.RequestQueueAction
import com.bytedance.awemeopen.infra.base.net.upload.UploadQueueAction
import com.bytedance.awemeopen.infra.base.net.upload.AoUploadRequest
import com.bytedance.awemeopen.infra.base.task.AoPool
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID

object AoNet {
    /**
     * Resolved from AoContext on first access and then reused, so every task and call wrapper this
     * object creates gets the same Application instance.
     */
    val baseContext: Application by lazy { AoContext.getApplication() }

    @WorkerThread
    fun executeDownload(request: AoDownloadRequest): AoDownloadResponse {
        // Download tasks share DownloadTaskRegistry with queueDownload, so cancelDownload can find
        // a blocking download by id while it is running.
        val tasks = DownloadTaskRegistry.tasks
        val rid = AoRequestHelper.generateRequestId()
        // The callback is null here, so the result reaches the caller only through the return
        // value of execute().
        val task = BdpDownloadTask(
                rid,
                baseContext,
                request,
                null
        )
        tasks[rid] = task
        try {
            return task.execute()
        } finally {
            // Removal sits in finally so the id leaves the registry whether execute() returns or
            // throws.
            tasks.remove(rid)
        }
    }

    @WorkerThread
    fun executeUpload(request: AoUploadRequest): AoNetResponse {
        // Upload tasks share UploadTaskRegistry with queueUpload, so cancelUpload can reach a
        // blocking upload while it runs.
        val tasks = UploadTaskRegistry.tasks
        val rid = AoRequestHelper.generateRequestId()
        val task = UploadTask(
                rid,
                baseContext,
                request,
                null
        )
        tasks[rid] = task
        try {
            return task.execute()
        } finally {
            tasks.remove(rid)
        }
    }

    /**
     * A null headers map picks the overload without headers. Neither branch sets timeouts, so the
     * builder's own defaults apply and the call blocks the calling thread.
     */
    fun get(url: String, headers: Map<String, String>? = null): AoNetResponse {
        if (headers != null) {
            return get(url, AoFromSource.default_, headers)
        } else {
            return get(url, AoFromSource.default_)
        }
    }

    @WorkerThread
    fun get(url: String, fromSource: AoFromSource): AoNetResponse {
        val request = AoNetRequest.Builder(url, fromSource).get().build()
        return newCall(request).execute()
    }

    @WorkerThread
    fun get(
            url: String, fromSource: AoFromSource, headers: Map<String, String>
    ): AoNetResponse {
        val request = AoNetRequest.Builder(url, fromSource)
                .headers(headers)
                .get().build()
        return newCall(request).execute()
    }

    @WorkerThread
    fun get(
            url: String, fromSource: AoFromSource, headers: Map<String, String>, timeoutMs: Long
    ): AoNetResponse {
        // All three timeouts get the same value before headers are added and the request is built,
        // so timeoutMs = 5000 sets connect, read and write to 5000 each.
        val request = AoNetRequest.Builder(url, fromSource).apply {
            connectTimeOut = timeoutMs
            readTimeOut = timeoutMs
            writeTimeOut = timeoutMs
        }.headers(headers).get().build()
        return newCall(request).execute()
    }

    fun getWithResponseStr(url: String): String? {
        val response = get(url)
        // A non-successful status and a missing body both give null, so a caller cannot tell these
        // two cases apart.
        return if (response.isSuccessful() && null != response.body) {
            response.stringBody()
        } else {
            null
        }
    }

    @WorkerThread
    fun postUrlEncode(
            url: String,
            fromSource: AoFromSource,
            map: Map<String, String>?
    ): AoNetResponse {
        // A null map leaves the form body with no fields, and the POST is still sent.
        val requestBody = FormUrlEncodedBody().apply {
            if (null != map) writeFormFields(map)
        }
        // This positional argument list is repeated by every POST helper below. Only the headers,
        // the body and the three timeout values (60000 ms here) differ between them.
        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().build(),
                true, AoRequestType.HOST,
                requestBody,
                60000L, 60000L, 60000L,
                true, null, false, HashMap()
        )
        return newCall(request).execute()
    }

    @WorkerThread
    fun postUrlEncode(
            url: String,
            fromSource: AoFromSource,
            headers: Map<String, String>,
            map: Map<String, String>?
    ): AoNetResponse {
        val requestBody = FormUrlEncodedBody().apply {
            if (null != map) writeFormFields(map)
        }
        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().apply {
                    headers.forEach { add(it.key, it.value) }
                }.build(),
                true, AoRequestType.HOST,
                requestBody,
                60000L, 60000L, 60000L,
                true, null, false, HashMap()
        )
        return newCall(request).execute()
    }

    fun postUrlEncoded(
            url: String,
            headers: Map<String, String>,
            params: Map<String, String>
    ): AoNetResponse {
        return postUrlEncode(url, AoFromSource.default_, headers, params)
    }

    fun postUrlForm(
            url: String,
            fromSource: AoFromSource,
            headers: Map<String, String>,
            map: Map<String, String>?,
    ): AoNetResponse {
        // A random UUID string is used as the boundary, so each multipart request gets a fresh
        // separator.
        val requestBody = MultipartRequestBody(UUID.randomUUID().toString()).apply {
            map?.forEach {
                val key = it.key
                val value = it.value
                // Each value is turned into bytes and wrapped in a ByteArrayRequestBody with an
                // empty content-type string. The last MimePart argument is true only for the first
                // part, because parts is still empty then.
                val bytes = AoRequestHelper.convertToBytes(value)
                val part = MimePart(key, transferEncoding, ByteArrayRequestBody("", bytes, null), boundary, parts.isEmpty())
                parts.add(part)
                // -1 marks a length that is not known in advance
                val partLength = if (part.body.contentLength() > -1) {
                    // For example, a 10-byte body with 40 header bytes and 2 footer bytes gives a
                    // part length of 52.
                    part.body.contentLength() + part.headerBytes.size + part.footerBytes.size
                } else {
                    -1L
                }
                // Once any part reports -1, totalLength is set to -1 and stays there, because the
                // else-if stops later known lengths from being added.
                if (partLength == -1L) {
                    totalLength = -1L
                } else if (totalLength != -1L) {
                    totalLength += partLength
                }
            }
        }

        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().apply {
                    headers.forEach {
                        add(it.key, it.value)
                    }
                }.build(),
                true, AoRequestType.HOST,
                requestBody,
                60000L, 60000L, 60000L,
                true, null, false, HashMap()
        )
        return newCall(request).execute()
    }

    @WorkerThread
    fun postJson(url: String, fromSource: AoFromSource, data: JSONObject): AoNetResponse {
        // JsonRequestBody wraps the caller's JSONObject, and the request uses the fixed 60000 ms
        // timeouts.
        val requestBody = JsonRequestBody(data)
        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().build(),
                true, AoRequestType.HOST,
                requestBody,
                60000L, 60000L, 60000L,
                true, null, false, HashMap()
        )
        return newCall(request).execute()
    }

    @WorkerThread
    fun postJson(
            url: String, fromSource: AoFromSource, data: JSONObject, headers: Map<String, String>, timeoutMS: Long
    ): AoNetResponse {
        // This overload differs from the one below only in taking one caller timeout, which is
        // used for all three timeout slots.
        val requestBody = JsonRequestBody(data)
        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().apply {
                    headers.forEach {
                        add(it.key, it.value)
                    }
                }.build(),
                true, AoRequestType.HOST,
                requestBody,
                timeoutMS, timeoutMS, timeoutMS,
                true, null, false, HashMap()
        )
        return newCall(request).execute()
    }

    @WorkerThread
    fun postJson(url: String, fromSource: AoFromSource, headers: Map<String, String>): AoNetResponse {
        // EmptyJsonRequestBody lets a JSON-typed POST go out without caller data, and only the
        // headers vary.
        val requestBody = EmptyJsonRequestBody()
        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().apply {
                    headers.forEach {
                        add(it.key, it.value)
                    }
                }.build(),
                true, AoRequestType.HOST,
                requestBody,
                60000L, 60000L, 60000L,
                true, null, false, HashMap()
        )
        return newCall(request).execute()
    }

    fun postJSON(url: String, headers: Map<String, String>, jsonParams: JSONObject): AoNetResponse {
        // Delegates with AoFromSource.default_ to the four-argument postJson, so the fixed 60000
        // ms timeouts apply.
        return postJson(url, AoFromSource.default_, jsonParams, headers)
    }

    @WorkerThread
    fun postJson(
            url: String, fromSource: AoFromSource, data: JSONObject, headers: Map<String, String>
    ): AoNetResponse {
        val requestBody = JsonRequestBody(data)
        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().apply {
                    headers.forEach {
                        add(it.key, it.value)
                    }
                }.build(),
                true, AoRequestType.HOST,
                requestBody,
                60000L, 60000L, 60000L,
                true, null, false, HashMap()
        )
        return newCall(request).execute()
    }

    @WorkerThread
    fun postBytes(
            url: String, fromSource: AoFromSource, data: ByteArray, headers: Map<String, String>,
            timeoutMS: Long, contentType: String? = null
    ): AoNetResponse {
        // contentType defaults to null and is passed through to the body unchanged. The caller's
        // timeout is used for connect, read and write.
        val requestBody = ByteArrayRequestBody(contentType, data, null)
        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().apply {
                    headers.forEach {
                        add(it.key, it.value)
                    }
                }.build(),
                true, AoRequestType.HOST,
                requestBody,
                timeoutMS, timeoutMS, timeoutMS,
                true, null, false, HashMap()
        )
        return newCall(request).execute()
    }

    @Throws(JSONException::class)
    fun postWithResponseStr(
            url: String,
            headerMap: Map<String, String> = emptyMap(),
            body: String
    ): String? {
        // A malformed body string throws JSONException here, before any request is made, which is
        // why the method declares it.
        val jsonObj = JSONObject(body)
        val response = postJson(url, AoFromSource.default_, jsonObj, headerMap)
        // Unlike getWithResponseStr, this does not check isSuccessful(), so the body of an error
        // response is returned as a string.
        if (response.body == null) {
            return null
        }
        return response.stringBody()
    }

    @AnyThread
    fun queueDownload(request: AoDownloadRequest, callback: AoDownloadCallback?): Int {
        val tasks = DownloadTaskRegistry.tasks
        val rid = AoRequestHelper.generateRequestId()
        val task = BdpDownloadTask(
                rid,
                baseContext,
                request,
                callback
        )
        // The task is registered before it is submitted, so the returned id can be cancelled at
        // once, even before the pool starts it. This method does not remove the entry.
        tasks[rid] = task
        AoPool.executeIO(BdpDownloadModuleQueue1(task, rid))
        return rid
    }

    @AnyThread
    fun get(
            url: String,
            fromSource: AoFromSource,
            headers: Map<String, String>,
            callback: AoRequestCallback
    ): Int {
        // Asynchronous counterpart of the header-taking GET: the request is built the same way and
        // handed to queueRequest, whose id is returned.
        val request = AoNetRequest.Builder(url, fromSource)
                .headers(headers)
                .get().build()
        return queueRequest(request, callback)
    }

    @AnyThread
    fun postUrlEncode(
            url: String,
            fromSource: AoFromSource,
            headers: Map<String, String>,
            map: Map<String, String>?,
            callback: AoRequestCallback
    ): Int {
        // Same form body and fixed POST arguments as the blocking postUrlEncode, but the request
        // goes through queueRequest and the callback.
        val requestBody = FormUrlEncodedBody().apply {
            if (null != map) writeFormFields(map)
        }
        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().apply {
                    headers.forEach { add(it.key, it.value) }
                }.build(),
                true, AoRequestType.HOST,
                requestBody,
                60000L, 60000L, 60000L,
                true, null, false, HashMap()
        )
        return queueRequest(request, callback)
    }

    @AnyThread
    fun queueRequest(request: AoNetRequest, callback: AoRequestCallback?): Int {
        val tasks = RequestTaskRegistry.tasks
        // Each call takes a fresh id from AoRequestHelper and stores the task under it in
        // RequestTaskRegistry, which cancelRequest also reads.
        val rid = AoRequestHelper.generateRequestId()
        val task = RequestTask(
                rid, baseContext, request, callback
        )
        tasks[rid] = task
        // RequestQueueAction gets both the task and its id, so it runs on an IO thread and the
        // caller returns immediately.
        AoPool.executeIO(RequestQueueAction(task, rid))
        return rid
    }

    @AnyThread
    fun queueUpload(request: AoUploadRequest, callback: UploadCallback?): Int {
        val tasks = UploadTaskRegistry.tasks
        // Mirrors queueRequest for uploads: register under a new id, submit UploadQueueAction,
        // return the id for cancelUpload.
        val rid = AoRequestHelper.generateRequestId()
        val task = UploadTask(
                rid, baseContext, request, callback
        )
        tasks[rid] = task
        AoPool.executeIO(UploadQueueAction(task, rid))
        return rid
    }

    @WorkerThread
    fun postJson(
            url: String,
            fromSource: AoFromSource,
            data: JSONObject,
            headers: Map<String, String>,
            callback: AoRequestCallback
    ): Int {
        // The request matches the four-argument blocking postJson, but it is queued and the result
        // goes to the callback with the returned id.
        val requestBody = JsonRequestBody(data)
        val request = AoNetRequest(
                url,
                "POST", fromSource,
                false, true, false, false, false,
                Headers2.Builder().apply {
                    headers.forEach { add(it.key, it.value) }
                }.build(),
                true, AoRequestType.HOST,
                requestBody,
                60000L, 60000L, 60000L,
                true, null, false, HashMap()
        )
        return queueRequest(request, callback)
    }

    @AnyThread
    fun newCall(request: AoNetRequest): IAoNetCall {
        // This only wraps the request with the application context. Nothing is sent until the
        // caller invokes execute() on the returned call.
        val task = AoNetCallWrapper(baseContext, request)
        return task
    }

    @AnyThread
    fun cancelDownload(taskId: Int) {
        // An unknown id, or one already removed from the registry, gives null, and the method then
        // does nothing.
        val task = DownloadTaskRegistry.tasks[taskId]
        if (task != null) {
            AoLogger.i("BdpDownloadTask", "cancel")
            // Only a task in state 1 or 2 can move to the cancelled state 4
            if (task.state.compareAndSet(1, 4) || task.state.compareAndSet(2, 4)) {
                // The call may still be null if the task has not created one yet. In that case
                // only the state changes to 4.
                task.call?.cancel()
            }
        }
    }

    @AnyThread
    fun cancelRequest(taskId: Int) {
        val task = RequestTaskRegistry.tasks[taskId]
        if (task != null) {
            AoLogger.i("BdpRequestTask", "cancel")
            // Only a task in state 1 or 2 can move to the cancelled state 4
            if (task.state.compareAndSet(1, 4) || task.state.compareAndSet(2, 4)) {
                // Same pattern as cancelDownload, but it cancels the request task's currentCall.
                task.currentCall?.cancel()
            }
        }
    }

    @AnyThread
    fun cancelUpload(taskId: Int) {
        val task = UploadTaskRegistry.tasks[taskId]
        // Only a task in state 1 or 2 can move to the cancelled state 4
        if (task != null && (task.state.compareAndSet(1, 4) || task.state.compareAndSet(2, 4))) {
            task.netCall?.cancel()
        }
    }
}
