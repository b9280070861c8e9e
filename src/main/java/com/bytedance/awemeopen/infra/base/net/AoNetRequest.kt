/*
 * Describes one HTTP request as an immutable set of options: URL, method, source, body, headers,
 * timeouts, and flags for host parameters, monitoring, DNS and HTTP/2. Callers fill a mutable
 * Builder, whose fields start with defaults such as GET and 60000 for each timeout, then call
 * build() to copy the current values into a new AoNetRequest. The headers builder becomes a
 * Headers2 only inside build(), so header changes must come before that call.
 */
package com.bytedance.awemeopen.infra.base.net

import androidx.annotation.Keep
import com.bytedance.awemeopen.Headers2
import com.bytedance.awemeopen.RequestBody2

@Keep
class AoNetRequest(
    val url: String,
    val method: String,
    val from: AoFromSource,
    val responseStreaming: Boolean,
    val addHostSecurityParams: Boolean,
    val addHostCommonParams: Boolean,
    val addHostMd5Stub: Boolean,
    val addCommonParams: Boolean,
    val headers: Headers2,
    val reportMonitor: Boolean,
    val requestLibType: AoRequestType,
    val requestBody: RequestBody2?,
    val connectTimeOut: Long,
    val readTimeOut: Long,
    val writeTimeOut: Long,
    val httpDns: Boolean,
    val cacheAppId: String?,
    val enableHttp2: Boolean,
    val extraInfo: Map<String, Any>
) {

    override fun toString(): String {
        return "BdpRequest(url='$url', method='$method', from=$from, responseStreaming=$responseStreaming, " +
                "addHostSecurityParams=$addHostSecurityParams, addHostCommonParams=$addHostCommonParams, " +
                "addHostMd5Stub=$addHostMd5Stub, addBdpCommonParams=$addCommonParams, headers=$headers, " +
                "reportMonitor=$reportMonitor, requestLibType=$requestLibType, requestBody=$requestBody, " +
                "connectTimeOut=$connectTimeOut, readTimeOut=$readTimeOut, writeTimeOut=$writeTimeOut, " +
                "httpDns=$httpDns, cacheAppId=$cacheAppId, enableHttp2=$enableHttp2, extraInfo=$extraInfo)"
    }

    /**
     * Fields are public vars, so callers may set them directly or through the chaining helpers;
     * each build() reads whatever they hold at that moment.
     */
    class Builder(httpUrl: String, httpFrom: AoFromSource) {
        var url = httpUrl
        var from = httpFrom
        var method = "GET"
        var connectTimeOut: Long = 60000
        var writeTimeOut: Long = 60000
        var readTimeOut: Long = 60000
        var responseStreaming: Boolean = false
        var httpDns: Boolean = true
        var addHostSecurityParams = true
        var addHostCommonParams = false
        var addCommonParams = false
        var headersBuilder: Headers2.Builder = Headers2.Builder()
        var reportMonitor: Boolean = true
        var requestLibType: AoRequestType = AoRequestType.HOST
        var requestBody: RequestBody2? = null
        var cacheAppId: String? = null
        var enableHttp2 = false
        var extraInfo: MutableMap<String, Any> = HashMap<String, Any>()

        /**
         * Equals 60000, the same value the three timeout fields start with.
         */
        val defaultTimeOut: Long = 1000 * 60

        /**
         * Sets method and body together, so get() also drops any body set earlier; apply returns
         * this builder for chaining.
         */
        fun method(httpMethod: String, httpBody: RequestBody2?) = apply {
            method = httpMethod
            requestBody = httpBody
        }

        fun get() = method("GET", null)

        fun headers(headers: Map<String, String>) = apply {
            // Replaces any previously added headers
            headersBuilder.headers.clear()
            // Map keys are unique, so add is called once per key here.
            for ((key, value) in headers) {
                headersBuilder.add(key, value)
            }
        }

        fun build(): AoNetRequest {
            // addHostMd5Stub is always passed as false, since the builder has no field for it,
            // unlike the other flags.
            return AoNetRequest(
                url,
                method,
                from,
                responseStreaming,
                addHostSecurityParams,
                addHostCommonParams,
                false,
                addCommonParams,
                headersBuilder.build(),
                reportMonitor,
                requestLibType,
                requestBody,
                connectTimeOut,
                readTimeOut,
                writeTimeOut,
                httpDns,
                cacheAppId,
                enableHttp2,
                extraInfo
            )
        }
    }
}
