/*
 * Loads a list of extra-info entries from a remote service and renders each one as an inflated row
 * inside the given ExtraInfoLayout. attach launches a coroutine in the caller's lifecycle scope
 * and makes the request through a lazily built Retrofit service, wrapped in
 * SafeRequest.safeApiCall. It then branches on the ApiResult: success replaces all rows, and an
 * error is only logged. Rows whose entry has a non-empty link are marked selected and become
 * clickable, passing the entry to onItemClicked.
 */
package com.ralterix.android.extrainfo

import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.jallenia.videoduoduo.util.AdapterClickListener
import com.ralterix.android.extrainfo.network.ApiResult
import com.ralterix.android.extrainfo.network.CacheControlInterceptor
import com.ralterix.android.extrainfo.network.GsonHolder
import com.ralterix.android.extrainfo.network.HeaderInterceptor
import com.ralterix.android.extrainfo.network.SafeRequest
import converter.JsonConverterFactory
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import service.ExtraInfoService
import java.util.concurrent.TimeUnit

class ExtraInfoLayoutMediator(private val layout: ExtraInfoLayout) {

    /**
     * Built on first use and then reused. The client uses fixed timeouts, keeps up to 10 idle
     * connections for 5 minutes, adds header and cache-control interceptors, and logs full bodies.
     */
    private val apiService: ExtraInfoService by lazy {
        Retrofit.Builder().apply {
            client(
                OkHttpClient.Builder()
                    .apply {
                        connectTimeout(10, TimeUnit.SECONDS)
                        readTimeout(30, TimeUnit.SECONDS)
                        writeTimeout(10, TimeUnit.SECONDS)

                        connectionPool(
                            ConnectionPool(10, 5, TimeUnit.MINUTES)
                        )
                        addInterceptor(HeaderInterceptor())
                        // As a network interceptor it runs only on requests that reach the
                        // network, not on responses served from cache.
                        addNetworkInterceptor(CacheControlInterceptor())
                        addInterceptor(HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        })
                    }
                    .build()
            )
            baseUrl("https://business-api.example")
            // Building the service throws if GsonHolder.gson is unset, so the first request that
            // touches apiService fails.
            if (GsonHolder.gson == null) throw NullPointerException("gson == null")
            addConverterFactory(JsonConverterFactory())
        }.build().create(ExtraInfoService::class.java)
    }

    /**
     * 启动加载流程的函数。
     */
    fun attach(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        projectId: String,
        appClient: String,
        onItemClicked: (ExtraInfoLayout.ExtraInfo) -> Unit,
    ) {
        // The coroutine is cancelled together with the lifecycle that owns the scope.
        lifecycleCoroutineScope.launch {
            val result = SafeRequest.safeApiCall {
                apiService.getExtraInfo(projectId, appClient)
            }

            when (result) {
                is ApiResult.Success -> {
                    val extraInfoList = result.data.list
                    // Rows are cleared only on success, so a failed reload keeps the previous
                    // rows.
                    layout.removeAllViews()
                    val inflater = LayoutInflater.from(layout.context)
                    // 填充布局和设置文本
                    extraInfoList.forEach { extraInfo ->
                        val view = inflater.inflate(
                            R.layout.item_extra_info,
                            layout,
                            false
                        )
                        view.findViewById<TextView>(R.id.title).text = extraInfo.title
                        val content = view.findViewById<TextView>(R.id.content)
                        // A null or empty link leaves the row unselected and without a click
                        // listener.
                        if (extraInfo.link.isNullOrEmpty()) content.isSelected = false
                        else {
                            content.isSelected = true
                            view.setOnClickListener(
                                AdapterClickListener(
                                    onItemClicked,
                                    extraInfo
                                )
                            )
                        }
                        content.text = extraInfo.content
                        layout.addView(view)
                    }
                }

                is ApiResult.Error -> {
                    // Errors are only logged, and the layout is left unchanged.
                    Log.e(
                        "Api",
                        "error, code: ${result.error.code()} , msg: ${result.error.msg()}"
                    )
                }
            }

        }
    }
}
