/*
 * Serves a fixed byte array as a request body: the content length is the array size and writeTo
 * sends the whole array in one write.
 */
package com.bytedance.awemeopen

import java.io.IOException
import java.io.OutputStream

internal open class ByteArrayRequestBody(
    contentType: String?,
    private val bytes: ByteArray,
    fileName: String?
) : RequestBody2() {

    private val fileName: String? = null

    /**
     * A null content type falls back to application/unknown.
     */
    private val realContentType: String = contentType ?: "application/unknown"

    override fun getContentType(): String {
        return realContentType
    }

    override fun getFileName(): String? {
        return fileName
    }

    override fun getContentLength(): Long {
        return bytes.size.toLong()
    }

    override fun toString(): String {
        return "ByteArrayRequestBody(bytes=${bytes.size}, fileName=$fileName, realContentType='$realContentType')"
    }

    @Throws(IOException::class)
    override fun writeTo(output: OutputStream) {
        output.write(bytes)
    }
}
