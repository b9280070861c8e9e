/*
 * Registers a Glide model loader so that requests whose model is a MultiUrls are fetched as an
 * InputStream by loaders built from UrlsLoader.Factory.
 */
package com.bytedance.android.dy.saas.imageservice

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bytedance.android.dy.saas.imageservice.urls.MultiUrls
import com.bytedance.android.dy.saas.imageservice.urls.UrlsLoader
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

class UrlsGlideModule: AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append adds this loader after any already registered for the same model and data types,
        // rather than replacing them.
        registry.append(MultiUrls::class.java, InputStream::class.java, UrlsLoader.Factory())
    }
}
