/*
 * Glide model loader that turns a MultiUrls into a load. The load is keyed by the model and
 * fetched by UrlsFetcher, which receives Glide's HTTP timeout option.
 */
package com.bytedance.android.dy.saas.imageservice.urls

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class UrlsLoader : ModelLoader<MultiUrls, InputStream?> {
    override fun buildLoadData(
        model: MultiUrls,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream?> {
        // ObjectKey uses the data class equality, so two models with the same urls in the same
        // order share cache entries.
        return ModelLoader.LoadData(
            ObjectKey(model),
            UrlsFetcher(model, options.get(HttpGlideUrlLoader.TIMEOUT)!!)
        )
    }

    /**
     * Every MultiUrls is accepted, even one with an empty list, which then fails in the fetcher.
     */
    override fun handles(model: MultiUrls): Boolean {
        return true
    }

    class Factory : ModelLoaderFactory<MultiUrls, InputStream?> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<MultiUrls, InputStream?> {
            return UrlsLoader()
        }

        override fun teardown() {}
    }
}
