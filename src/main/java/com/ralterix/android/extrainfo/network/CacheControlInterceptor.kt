package com.ralterix.android.extrainfo.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets a successful answer that says nothing about caching be kept for a minute.
 */
class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful || response.header("Cache-Control") != null) {
            return response
        }
        return response.newBuilder()
            .header("Cache-Control", "public, max-age=60")
            .removeHeader("Pragma")
            .build()
    }
}
