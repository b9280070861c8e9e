package com.bytedance.awemeopen.infra.base.net.download

/**
 * Hears a queued download by its id: started, bytes read so far of the whole, finished with its
 * response, or cancelled.
 */
interface AoDownloadCallback {
    fun onStart(id: Int)

    fun onProgress(id: Int, read: Long, contentLength: Long)

    fun onFinish(id: Int, request: AoDownloadRequest, response: AoDownloadResponse)

    fun onCancel(id: Int, request: AoDownloadRequest)
}
