/*
 * Builds a ready-to-run OkHttp Call from a BdpRequest, all inside init. It derives a client with
 * the request's own timeouts, wraps any body for streaming, copies the headers, and creates the
 * call from the resulting Request.
 */
package com.bytedance.awemeopen

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

open class BdpNetCall(okHttpClient: OkHttpClient, val bdpRequest: BdpRequest) {

    val tag = "BdpOkNetCall"
    val client: OkHttpClient
    val body: StreamRequestBody?
    val request: Request
    val call: Call

    init {
        // newBuilder keeps the base client's connection pool and dispatcher but applies these
        // millisecond timeouts only to this derived client.
        client = okHttpClient.newBuilder()
            .connectTimeout(bdpRequest.connectTimeout().toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(bdpRequest.readTimeout().toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(bdpRequest.writeTimeout().toLong(), TimeUnit.MILLISECONDS)
            .build()
        val requestBody = bdpRequest.body()
        this.body = requestBody?.let { StreamRequestBody(it) }
        val bdpHeaders = bdpRequest.headers()
        this.request = Request.Builder().url(bdpRequest.url())
            .headers(Headers.Builder().run {
                // Headers.Builder.add keeps duplicates, so every value of a repeated header name
                // reaches the request.
                bdpHeaders.values.forEach {
                    add(it.name, it.value)
                }
                build()
            })
            .method(bdpRequest.method(), body)
            .build()
        call = client.newCall(request)
    }

}
