package com.bytedance.awemeopen.infra.plugs.network

import android.net.ConnectivityManager
import com.bytedance.awemeopen.BdpNetCall
import com.bytedance.awemeopen.NetRequestParams
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.servicesapi.network.AoNetworkService
import java.util.Properties
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * The SDK's HTTP client on OkHttp: one shared client; a request to a host that the app's
 * assets/host.properties names with a "host.<that host>" key goes to the base URL given there.
 */
class AoNetworkServiceImpl : AoNetworkService {
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        val target = hosts.getProperty("host." + request.url.host)?.toHttpUrl()
        chain.proceed(if (target == null) request else request.newBuilder()
            .url(request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build())
            .build())
    }.build()

    private val hosts: Properties by lazy {
        Properties().apply {
            AoContext.getApplication().assets.open("host.properties").use { load(it) }
        }
    }

    override fun createCall(params: NetRequestParams): BdpNetCall = BdpNetCall(client, params)

    override fun getNetType(): String {
        val manager = AoContext.getApplication().getSystemService(ConnectivityManager::class.java)
        val info = manager?.activeNetworkInfo
        return when {
            info == null || !info.isConnected -> "none"
            info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            else -> "mobile"
        }
    }
}
