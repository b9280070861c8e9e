package com.bytedance.awemeopen

/**
 * A request ready to send: the final url (common params appended), the method, headers, body and
 * timeouts in milliseconds. The network service makes a BdpNetCall from it.
 */
class NetRequestParams(
    val url: String,
    val method: String,
    val responseStreaming: Boolean,
    val addHostCommonParams: Boolean,
    val addHostMd5Stub: Boolean,
    val headers: Headers2,
    val requestBody: RequestBody2?,
    val connectTimeOut: Long,
    val readTimeOut: Long,
    val writeTimeOut: Long
) {
    fun url(): String = url

    fun method(): String = method

    fun headers(): Headers2 = headers

    fun body(): RequestBody2? = requestBody

    fun connectTimeout(): Long = connectTimeOut

    fun readTimeout(): Long = readTimeOut

    fun writeTimeout(): Long = writeTimeOut
}

/**
 * The name the OkHttp call uses for the request it sends.
 */
typealias BdpRequest = NetRequestParams
