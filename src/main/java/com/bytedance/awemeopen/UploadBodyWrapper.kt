/*
 * Streams an upload request's body while routing the written bytes through the task's progress
 * stream.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.net.upload.AoUploadRequest
import java.io.OutputStream

class UploadBodyWrapper(private val task: UploadTask, private val request: AoUploadRequest) : StreamableRequestBody() {
    override fun getContentType(): String? {
        // Content type, encoding and length all come unchanged from the wrapped request body.
        return request.body.getContentType()
    }

    override fun getContentEncoding(): String? {
        return request.body.getContentEncoding()
    }

    override fun getContentLength(): Long {
        return request.body.getContentLength()
    }

    override fun writeTo(output: OutputStream) {
        // The body writes into task.UploadProgressStream wrapped around output, not into output
        // itself.
        request.body.writeTo(task.UploadProgressStream(output))
    }
}
