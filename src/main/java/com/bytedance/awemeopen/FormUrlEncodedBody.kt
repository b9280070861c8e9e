/*
 * Accumulates URL-encoded form fields in an in-memory buffer and serves them as a request body.
 * writeFormFields must run before writeTo, and the content length is the buffer's size at the time
 * it is asked for.
 */
package com.bytedance.awemeopen

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URLEncoder
import java.nio.charset.Charset

open class FormUrlEncodedBody : StreamableRequestBody() {
    val buffer = ByteArrayOutputStream()

    override fun getContentType(): String {
        return "application/x-www-form-urlencoded; charset=UTF-8"
    }

    /**
     *内容编码
     *
     *
     */
    override fun getContentEncoding(): String? {
        return null
    }

    override fun getContentLength(): Long {
        return buffer.size().toLong()
    }

    fun writeFormFields(fields: Map<String, String>) {

        fields.forEach {
            // The ampersand precedes every pair after the first, even across separate calls:
            // writing {a:1} and then {b:2} gives a=1&b=2.
            if (buffer.size() > 0) {
                buffer.write('&'.toInt())
            }

            try {
                // URLEncoder turns spaces into '+' and escapes '&' and '=', so keys and values
                // cannot break the pair structure.
                val key = URLEncoder.encode(it.key, "UTF-8")
                val value = URLEncoder.encode(it.value, "UTF-8")

                with(buffer) {
                    write(key.toByteArray(charset("UTF-8")))
                    write('='.toInt())
                    write(value.toByteArray(charset("UTF-8")))
                }

            } catch (e: IOException) {
                throw RuntimeException(e)
            }

        }
    }

    @Throws(IOException::class)
    override fun writeTo(output: OutputStream) {
        output.write(buffer.toByteArray())
    }
}
