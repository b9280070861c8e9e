package com.bytedance.awemeopen

import java.io.IOException
import java.io.OutputStream

/**
 * A request body of the content SDK's network layer: its type, length and bytes, written to the
 * connection's output stream.
 */
abstract class RequestBody2 {
    abstract fun getContentType(): String?

    open fun getFileName(): String? = null

    open fun getContentEncoding(): String? = null

    abstract fun getContentLength(): Long

    fun contentLength(): Long = getContentLength()

    @Throws(IOException::class)
    abstract fun writeTo(output: OutputStream)
}
