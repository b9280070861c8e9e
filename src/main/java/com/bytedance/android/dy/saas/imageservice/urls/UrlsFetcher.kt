/*
 * Loads an image stream from the first url in a list that succeeds, trying them in order. Each
 * attempt runs its own Glide HttpUrlFetcher. When an attempt fails, that fetcher is cleaned up and
 * loadData calls itself again with the next url. Once the list is empty, the caller receives a
 * failure.
 */
package com.bytedance.android.dy.saas.imageservice.urls

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import java.util.LinkedList

/**
 * Tries each url in turn until one loads or all have failed.
 */
class UrlsFetcher(val model: MultiUrls, val timeout: Int) :
    DataFetcher<InputStream> {
    /**
     * Copied queue that is used up across attempts, so popped urls are never retried and a second
     * loadData after all urls are used fails at once.
     */
    val urls = LinkedList(model.urls)
    var currentFetcher: HttpUrlFetcher? = null
    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        if (urls.isEmpty()) {
            // Exceptions from earlier attempts are dropped: if urls a and b both fail, only this
            // bare Exception reaches the caller.
            callback.onLoadFailed(Exception())
        } else {
            val url = urls.pop()
            currentFetcher = HttpUrlFetcher(GlideUrl(url), timeout)
            currentFetcher!!.loadData(priority, object : DataFetcher.DataCallback<InputStream> {
                override fun onDataReady(data: InputStream?) {
                    callback.onDataReady(data)
                }

                override fun onLoadFailed(e: Exception) {
                    currentFetcher?.cleanup()
                    loadData(priority, callback)
                }

            })
        }
    }

    /**
     * Only the latest attempt's fetcher is cleaned here, because each failed one was already
     * cleaned in onLoadFailed.
     */
    override fun cleanup() {
        if (currentFetcher != null) {
            currentFetcher!!.cleanup()
        }
    }

    override fun cancel() {
        if (currentFetcher != null) {
            currentFetcher!!.cancel()
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }
}
