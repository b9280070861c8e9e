package com.ralterix.android.extrainfo.network

import com.ralterix.android.tools.common.Tools
import java.util.Properties
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's token and the app's version and channel with every request; a request
 * to a host that the app's assets/host.properties names with a "host.<that host>" key goes to the
 * base URL given there instead.
 */
class HeaderInterceptor : Interceptor {
    private val hosts: Properties by lazy {
        Properties().apply {
            Tools.app.assets.open("host.properties").use { load(it) }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
            .header("token", Tools.token)
            .header("versionName", Tools.versionName)
            .header("channel", Tools.channel)
        hosts.getProperty("host." + request.url.host)?.toHttpUrl()?.let { target ->
            builder.url(request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build())
        }
        return chain.proceed(builder.build())
    }
}
