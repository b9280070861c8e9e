/*
 * Writes a multipart/form-data body. Each MimePart's header, body and footer are written in the
 * order the parts were added, followed by the closing boundary line. The content length adds that
 * line to totalLength, which this class never updates when parts changes.
 */
package com.bytedance.awemeopen.infra.base.net.mime

import com.bytedance.awemeopen.RequestBody2
import com.bytedance.awemeopen.infra.base.net.MimePart
import java.io.OutputStream

/**
 * A multipart/form-data body: its parts between boundary lines; totalLength is -1 once a part's
 * length is unknown.
 */
class MultipartRequestBody(val boundary: String) : RequestBody2() {
    val transferEncoding = "binary"
    val parts = ArrayList<MimePart>()
    var totalLength = 0L

    override fun getContentType(): String = "multipart/form-data; boundary=$boundary"

    /**
     * With boundary "b", the closing "\r\n--b--\r\n" is 9 characters, so a totalLength of 100
     * gives 109, and a negative totalLength gives -1.
     */
    override fun getContentLength(): Long =
        if (totalLength < 0) -1L else totalLength + "\r\n--$boundary--\r\n".length

    override fun writeTo(output: OutputStream) {
        for (part in parts) {
            output.write(part.headerBytes)
            part.body.writeTo(output)
            output.write(part.footerBytes)
        }
        output.write("\r\n--$boundary--\r\n".toByteArray())
    }
}
