package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.net.upload.AoUploadRequest
import java.io.OutputStream

/**
 * Content type, encoding and length come straight from the wrapped request body.
 */
class UploadBodyWrapper(private val task: UploadTask, private val request: AoUploadRequest) : StreamableRequestBody() {
    override fun contentType(): String {
        return request.body.contentType()
    }

    override fun contentEncoding(): String {
        return request.body.contentEncoding()
    }

    override fun contentLength(): Long {
        return request.body.contentLength()
    }

    override fun writeTo(output: OutputStream) {
        // The body writes into the task's ProgressOutputStream, which wraps the real output.
        request.body.writeTo(task.ProgressOutputStream(output))
    }
}
