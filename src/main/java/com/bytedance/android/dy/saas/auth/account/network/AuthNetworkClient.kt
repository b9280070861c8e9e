package com.bytedance.android.dy.saas.auth.account.network

import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext

/**
 * @description: Http请求数据，
 */
object AuthNetworkClient {
    // As the app's own client: a host with a Koin property "host.<that host>" (host.properties)
    // goes to the base URL named there.
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url
        val target = GlobalContext.get().getProperty<String>("host." + url.host)?.toHttpUrl()
        chain.proceed(if (target == null) chain.request() else chain.request().newBuilder()
            .url(url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()).build())
    }.build()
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
