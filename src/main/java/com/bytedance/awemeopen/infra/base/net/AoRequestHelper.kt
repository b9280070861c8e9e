/*
 * Helpers for the network layer. They sort throwables into negative error codes by matching
 * message keywords and walking the cause chain, build a failed AoNetResponse from such a code,
 * encode strings as UTF-8, decide which HTTP methods need or allow a body, find a throwable's root
 * cause and hand out increasing request ids. The only mutable state is the atomic id counter.
 */
package com.bytedance.awemeopen.infra.base.net

import androidx.annotation.Keep
import com.bytedance.awemeopen.Headers2
import com.bytedance.awemeopen.Metric
import com.bytedance.awemeopen.infra.base.log.AoLogger
import java.io.UnsupportedEncodingException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLException

@Keep
object AoRequestHelper {
    private const val TAG = "BdpRequestHelper"

    /**
     * incrementAndGet on a counter that starts at 0 makes the first id 1, and concurrent callers
     * each get a distinct value.
     */
    private val ID_CREATOR = AtomicInteger(0)

    private val timezoneOffset: String
        get() {
            return try {
                val timeZone = TimeZone.getDefault()
                // rawOffset is in milliseconds and ignores daylight saving, so for UTC+8 the value
                // is 28800000 / 1000, giving "28800". Any failure yields an empty string.
                val time = (timeZone.rawOffset / 1000).toLong()
                time.toString()
            } catch (e: Exception) {
                AoLogger.e(TAG, "getTimezoneOffsetError", e)
                ""
            }
        }

    /**
     * Every keyword list is matched by isError as a case-insensitive substring of the outer
     * throwable's message.
     */
    private val mNetworkDisableDic = arrayOf(
        "network not available",
        "network_not_available",
        "err_network_access_denied")

    private val mDNSErrorDic = arrayOf(
        "unknownhost", "no address associated with hostname",
        "unknownhostexception", "err_name_not_resolved")

    private val mConnectTimeoutDic = arrayOf("timed_out")

    private val mConnectionErrorDic = arrayOf("Exception in connect")

    fun buildNativeErrorCode(e: Throwable): Int {
        // The first matching check wins. For example, a SocketTimeoutException whose message
        // contains "network not available" gives -101, not -104. Message checks look only at the
        // outer throwable, while class checks also look at up to three causes. Anything unmatched
        // gives -1.
        return if (isError(e, mNetworkDisableDic)) {
            -101
        } else if (isException(e, OutOfMemoryError::class.java)) {
            -200
        } else if (isException(e, SocketTimeoutException::class.java)) {
            -104
        } else if (isError(e, mConnectTimeoutDic)) {
            -104
        } else if (isError(e, mDNSErrorDic)) {
            -102
        } else if (isException(e, UnknownHostException::class.java)) {
            -102
        } else if (isException(e, SSLException::class.java)) {
            -103
        } else if (isError(e, mConnectionErrorDic)) {
            -106
        } else {
            -1
        }
    }

    fun buildNativeErrorResponse(
        url: String,
        code: Int,
        error: String,
        libType: AoRequestType,
    ): AoNetResponse {
        // The result has empty headers, no body and a fresh Metric, and the error text is also
        // wrapped in a new Exception.
        return AoNetResponse(
            code,
            error,
            url,
            Headers2.EMPTY,
            null,
            Exception(error),
            libType,
            Metric(),
            mapOf()
        )
    }

    /**
     * Encodes the string as UTF-8; an empty string gives an empty array.
     */
    fun convertToBytes(content: String): ByteArray {
        val bytes: ByteArray = try {
            val charset = Charset.forName("UTF-8")
            content.toByteArray(charset)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }
        return bytes
    }

    fun isError(throwable: Throwable, errorDic: Array<String>): Boolean {
        val error = throwable.message
        // A null message never matches, and neither does an empty keyword list.
        if (error != null) {
            val errorStr = error.lowercase(Locale.getDefault())
            for (keyword in errorDic) {
                if (errorStr.contains(keyword, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    fun isException(throwable: Throwable, clazz: Class<*>): Boolean {
        var current: Throwable? = throwable
        var i = 0
        // Checks the throwable and at most three of its causes, so in a chain A→B→C→D→E the class
        // of E is never tested.
        while (i < 4 && current != null) {
            if (clazz.isInstance(current)) {
                return true
            }
            current = current.cause
            i++
        }
        return false
    }


    fun permitsRequestBody(method: String): Boolean {
        // Every method that requires a body also permits one, plus the extra methods listed here.
        return requiresRequestBody(method)
                || method == "OPTIONS"
                || method == "DELETE"
                || method == "PROPFIND" // (WebDAV) without body: request <allprop/>
                || method == "MKCOL" // (WebDAV) may contain a body, but behaviour is unspecified
                || method == "LOCK" // (WebDAV) body: create lock, without body: refresh lock
    }

    // Walks at most four causes down; a deeper chain yields the throwable itself.
    fun realCause(throwable: Throwable): Throwable {
        var current = throwable
        var i = 0
        // In a chain A→B→C→D where D has no cause, the result is D. For A→B→C→D→E the result is A,
        // because the loop ends after moving to E without checking whether E has a cause.
        while (i < 4) {
            if (current.cause == null) {
                return current
            }
            current = current.cause!!
            i++
        }
        return throwable
    }

    fun requiresRequestBody(method: String): Boolean {
        return (method == "POST"
                || method == "PUT"
                || method == "PATCH"
                || method == "PROPPATCH" // WebDAV
                || method == "REPORT") // CalDAV/CardDAV (defined in WebDAV Versioning)
    }

    fun generateRequestId(): Int {
        return ID_CREATOR.incrementAndGet()
    }


}
