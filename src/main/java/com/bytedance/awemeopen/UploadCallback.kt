package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.net.AoNetResponse
import com.bytedance.awemeopen.infra.base.net.upload.AoUploadRequest

/**
 * Hears a queued upload by its id: started, bytes written so far of the total, finished with its
 * response, or cancelled.
 */
interface UploadCallback {
    fun onStart(id: Int)

    fun onProgress(id: Int, uploaded: Long, total: Long)

    fun onFinish(id: Int, request: AoUploadRequest, response: AoNetResponse)

    fun onCancel(id: Int, request: AoUploadRequest)
}
