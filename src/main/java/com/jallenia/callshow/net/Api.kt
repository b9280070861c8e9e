package com.jallenia.callshow.net

import com.jallenia.videoduoduo.net.BaseResponse
import com.jallenia.videoduoduo.util.MMKVUtil
import gson.GsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

private const val SUCCESS_CODE = 200

/**
 * The video feed's Retrofit client, on the same server as the app's API (the Koin property
 * "host"), sending the user's token.
 */
private val callshowApi: CallshowApi by lazy {
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("token", MMKVUtil.get("token", "") as String)
                    .build()
            )
        }
        .build()
    Retrofit.Builder()
        .baseUrl(GlobalContext.get().getProperty("host", ""))
        .client(client)
        .addConverterFactory(GsonConverterFactory())
        .build()
        .create(CallshowApi::class.java)
}

fun getApiCallshow(): CallshowApi = callshowApi

/**
 * Runs one video API call: code 200 gives Success with its data, any other code Failure with the
 * server's message.
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> {
    val response = block()
    return if (response.code == SUCCESS_CODE) {
        Result.Success(response.data)
    } else {
        Result.Failure(response.msg ?: "")
    }
}
