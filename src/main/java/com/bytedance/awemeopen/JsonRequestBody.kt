package com.bytedance.awemeopen

import org.json.JSONObject
import java.io.OutputStream

/**
 * A JSON object sent as the request body, in UTF-8.
 */
open class JsonRequestBody(data: JSONObject) : RequestBody2() {
    private val bytes: ByteArray = data.toString().toByteArray(Charsets.UTF_8)

    override fun getContentType(): String = "application/json; charset=utf-8"

    override fun getContentLength(): Long = bytes.size.toLong()

    override fun writeTo(output: OutputStream) {
        output.write(bytes)
    }
}
