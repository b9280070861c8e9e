/*
 * InputStream wrapper that counts bytes read and marks end of stream. readBody drains and closes
 * the source and caches the bytes. getBodyText decodes those bytes once and caches the string.
 * Content type and length are stored as given and only reported.
 */
package com.bytedance.awemeopen

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

open class ResponseBodyStream(
    private val contentType: String,
    private val contentLength: Long,
    private val sourceStream: InputStream,
) : InputStream() {

    /* 输入流是否完成读取 */
    private var finished: Boolean = false

    /* 输入流是否已关闭 */
    private var closed: Boolean = false

    /* 从源输入流读取的字节长度 */
    private var readLength: Long = 0

    /**
     * Set by the first successful readBody, after which readBody returns it without touching the
     * stream.
     */
    private var cachedBytes: ByteArray? = null

    private var cachedText: String? = null

    @Throws(IOException::class)
    override fun read(): Int {
        // Only read() is overridden, and InputStream's default bulk read calls it byte by byte. So
        // readLength and finished stay correct when readBody reads through the buffer.
        val byteRead = sourceStream.read()
        if (byteRead != -1) {
            readLength++
        } else {
            finished = true
        }
        return byteRead
    }

    open fun readBody(): ByteArray {
        cachedBytes?.let { return it }
        // A stream closed before any body was cached yields an empty array instead of an
        // exception.
        if (isClosed()) {
            return ByteArray(0)
        }

        try {
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            // The loop stops on the first read that returns 0 or -1.
            do {
                val size = read(buffer)
                if (size > 0) {
                    out.write(buffer, 0, size)
                }
            } while (size > 0)
            cachedBytes = out.toByteArray()
        } catch (t: Throwable) {
            throw t
        } finally {
            // The stream is closed whether reading succeeds or throws. After a throw cachedBytes
            // stays null, so a later call finds the stream closed and returns an empty array.
            closeQuietly()
        }

        if (cachedBytes == null) {
            cachedBytes = ByteArray(0)
        }
        return cachedBytes!!
    }

    override fun close() {
        closed = true
        sourceStream.close()
    }

    open fun isClosed(): Boolean {
        return closed
    }

    open fun isFinished(): Boolean {
        return finished
    }

    /**
     * Returns true if close succeeded. If close threw, the exception is dropped and false is
     * returned.
     */
    open fun closeQuietly(): Boolean {
        try {
            close()
            return true
        } catch (t: Throwable) {
            t.message
        }
        return false
    }

    open fun getContentLength(): Long {
        return contentLength
    }

    open fun getContentType(): String {
        return contentType
    }

    open fun getBodyText(): String {
        if (cachedText != null) {
            return cachedText!!
        }

        val bodyBytes = readBody()
        // The bytes are always decoded as UTF-8, whatever contentType says.
        val bodyText = String(bodyBytes, Charsets.UTF_8)
        cachedText = bodyText
        return bodyText
    }

    override fun toString(): String {
        return "BdpResponseBody(contentType='$contentType', contentLength=$contentLength, finished=$finished, closed=$closed, readLength=$readLength)"
    }

}
