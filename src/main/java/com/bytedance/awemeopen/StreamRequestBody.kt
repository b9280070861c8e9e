package com.bytedance.awemeopen

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Sends an SDK request body through OkHttp: its content type, length and bytes.
 */
class StreamRequestBody(private val body: RequestBody2) : RequestBody() {

    override fun contentType(): MediaType? = body.getContentType()?.toMediaTypeOrNull()

    override fun contentLength(): Long = body.getContentLength()

    override fun writeTo(sink: BufferedSink) {
        body.writeTo(sink.outputStream())
    }
}
