package com.bytedance.android.dy.saas.imageservice

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bytedance.android.dy.saas.imageservice.urls.MultiUrls
import com.bytedance.android.dy.saas.imageservice.urls.UrlsLoader
import f2.c
import java.io.InputStream

/**
 * Pairs the MultiUrls model with InputStream data, served by loaders that UrlsLoader.Factory
 * creates.
 */
class UrlsGlideModule: c() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        glide.d_3.a().a(MultiUrls::class.java, InputStream::class.java, UrlsLoader.Factory())
    }
}
