package com.jallenia.videoduoduo.net

import com.jallenia.videoduoduo.util.MMKVUtil
import gson.GsonConverterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

private const val SUCCESS_CODE = 200

/**
 * The app's Retrofit client on the Koin property host (host.properties). A request to an absolute
 * URL whose host has a property "host.<that host>" goes to the base URL named there instead.
 */
@get:JvmName("api")
val api: ApiService by lazy {
    val koin = GlobalContext.get()
    val client = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val url = request.url
            val target = GlobalContext.get().getProperty<String>("host." + url.host)?.toHttpUrl()
            val builder = request.newBuilder()
                .header("token", MMKVUtil.get("token", "") as String)
            if (target != null) {
                builder.url(url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build())
            }
            chain.proceed(builder.build())
        })
        .build()
    Retrofit.Builder()
        .baseUrl(koin.getProperty("host", ""))
        .client(client)
        .addConverterFactory(GsonConverterFactory())
        .build()
        .create(ApiService::class.java)
}

fun getApi(): ApiService = api

/**
 * Runs one ApiService call: code 200 gives Success with its data, any other code Failure with the
 * server's message. A request that throws is left to the caller.
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> {
    val response = block()
    return if (response.code == SUCCESS_CODE) {
        Result.Success(response.data)
    } else {
        Result.Failure(response.msg ?: "")
    }
}
