/*
 * Wraps the outcome of a request: status, message, headers, an optional body stream, any
 * throwable, the library type, metrics and extra info. The body accessors fall back on a missing
 * body instead of throwing, giving null bytes or content type, empty text or zero length.
 */
package com.bytedance.awemeopen.infra.base.net

import androidx.annotation.Keep
import com.bytedance.awemeopen.Headers2
import com.bytedance.awemeopen.Metric
import com.bytedance.awemeopen.ResponseBodyStream
import org.json.JSONObject

@Keep
class AoNetResponse(
    val code: Int,
    val message: String,
    val url: String,
    val headers: Headers2,
    val body: ResponseBodyStream?,
    val throwable: Throwable?,
    val libType: AoRequestType,
    val metric: Metric,
    val extraInfo: Map<String, Any>
) {
    fun isSuccessful(): Boolean {
        // Both must hold, so a 200 with a throwable, or a 304 without one, gives false.
        return throwable == null && code in 200..299
    }

    fun contentType(): String? = body?.getContentType()

    fun bytes(): ByteArray? {
        return body?.readBody()
    }

    fun stringBody(): String {
        val bodyText = body?.getBodyText()
        return bodyText ?: ""
    }

    fun contentLength(): Long {
        return body?.getContentLength() ?: 0
    }

    fun jsonBody(): JSONObject? {
        try {
            val bodyText = body?.getBodyText()
            // Returns null when there is no body or no text; text the JSONObject constructor
            // rejects, such as a top-level array, is caught below and also yields null.
            bodyText ?: return null

            val json = JSONObject(bodyText)
            return json
        } catch (e: Throwable) {
        }
        return null
    }

    override fun toString(): String =
        "BdpResponse(code=$code, message='$message', headers=$headers, body=$body, throwable=$throwable, " +
                "libType=$libType, metric=$metric, extraInfo=$extraInfo)"
}
