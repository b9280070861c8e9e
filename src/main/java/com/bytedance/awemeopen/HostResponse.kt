/*
 * Holds a host network response: status, message, url, headers, an optional body and an optional
 * failure.
 */
package com.bytedance.awemeopen

open class HostResponse(
    val code: Int,
    val message: String,
    val url: String,
    val headers: Headers2,
    val body: ResponseBodyStream?,
    val throwable: Throwable?,
) {
    /**
     * The string leaves out url and uses the label BdpHostResponse.
     */
    override fun toString(): String {
        return "BdpHostResponse(code=$code, message='$message', headers=$headers,body=$body, throwable=$throwable)"
    }
}
