package com.bytedance.awemeopen.infra.base.net

import com.bytedance.awemeopen.RequestBody2

/**
 * One form field of a multipart body: its header lines (after the boundary; the first part has no
 * line break before it), its body, and nothing after it.
 */
class MimePart(
    val name: String,
    val transferEncoding: String,
    val body: RequestBody2,
    val boundary: String,
    val isFirst: Boolean
) {
    val headerBytes: ByteArray = ((if (isFirst) "" else "\r\n") + "--$boundary\r\n" +
            "Content-Disposition: form-data; name=\"$name\"\r\n" +
            "Content-Type: ${body.getContentType()}\r\n" +
            "Content-Transfer-Encoding: $transferEncoding\r\n\r\n").toByteArray()
    val footerBytes: ByteArray = ByteArray(0)
}
