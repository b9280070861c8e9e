package com.bytedance.android.dy.saas.auth.account.network

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * @description: Http请求数据，
 */
object AuthNetworkClient {
    val client = OkHttpClient()
    fun doGet(url: String, map: Map<String, String>? = null, callback: Callback) {
        val request = Request.Builder()
            .url(url).apply {
                // A null map adds no headers, and addHeader keeps repeated names instead of
                // replacing them.
                map?.forEach {
                    addHeader(it.key, it.value)
                }
            }.build()
        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not the
        // caller's thread.
        client.newCall(request).enqueue(callback)
    }
}
