package com.bytedance.awemeopen.awemesdk.ee.lottie

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.airbnb.lottie.LottieDrawable
import com.bytedance.awemeopen.AoImageRequest
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.image.AoImageService
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationServiceConfig
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationServiceConfig.ResMode
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationView
import com.jallenia.videoduoduo.ui.other.activity.DispatchRunnable
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoUiRunnable
import z.e0_2
import z.g
import z.h
import z.i0_2
import z.l_2
import z.p_2
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Lottie-backed AoAnimationView. Property initializers run in textual order, so the init block
 * must stay below lottieDrawable, the callbacks and the default config that setConfig reads.
 */
@SuppressLint("ViewConstructor")
@RequiresApi(Build.VERSION_CODES.KITKAT)
class BdpAnimationViewImpl(context: Context, config: AoAnimationServiceConfig) :
        AoAnimationView(context) {

    /**
     * Assigning a task clears the current composition and moves this view's callbacks from the old
     * task to the new one. Each removal holds a lock on that task. Null just detaches.
     */
    var compositionTask: i0_2<g>? = null
        set(value) {
            composition = null
            field?.also {
                synchronized(it) {
                    it.a.remove(e0_2(onSuccess))
                }
                synchronized(it) {
                    it.b.remove(e0_2(onFailure))
                }
            }
            value?.also {
                it.b(onSuccess)
                it.a(onFailure)
            }
            field = value
        }

    /**
     * A non-null composition is installed into the drawable and scaled down to fit config.bounds.
     * Null clears the drawable.
     */
    var composition: g? = null
        set(value) {
            field = value
            if (value != null) {
                lottieDrawable.setCallback(this)
                lottieDrawable.o(value)
                config.bounds?.also {
                    // The scale never exceeds 1, and a side with zero width or height is skipped.
                    // Example: bounds 200x100 with composition bounds 400x400 gives min(1, 0.5,
                    // 0.25) = 0.25.
                    var scale = 1.0f
                    if (value.b().width().toFloat() > 0.toFloat() && it.width() > 0) {
                        scale = Math.min(scale, it.width() / value.b().width().toFloat())
                    }
                    if (value.b().height().toFloat() > 0.toFloat() && it.height() > 0) {
                        scale = Math.min(scale, it.height() / value.b().height().toFloat())
                    }
                    lottieDrawable.setScale(scale)
                }
            } else {
                lottieDrawable.e()
            }
        }

    /**
     * In sync mode the composition is assigned directly, and any exception, including a wrong
     * resource type, goes to onFailure. Async mode assigns a task instead, and there a failed cast
     * is thrown out to the caller.
     */
    private fun loadComposition(config: AoAnimationServiceConfig) {
        when (config.resMode) {
            //Internet resource
            ResMode.Url -> {
                if (config.sync) {
                    try {
                        val url = config.resource as String
                        composition = p_2.j(context, url).a
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val url = config.resource as String
                    // The prefix keeps URL keys apart from JSON keys, which are the raw JSON text.
                    val cacheKey = "url_$url"
                    compositionTask = p_2.a(
                            cacheKey,
                            h(context,url,cacheKey),
                            null
                    )
                }
            }

            //assets resource
            ResMode.Asset -> {
                if (config.sync) {
                    try {
                        val assetName = config.resource as String
                        composition = p_2.c(context, assetName).a
                    }catch (e:Exception) {
                        onFailure(e)
                    }
                } else {
                    val assetName = config.resource as String
                    compositionTask = p_2.b(context, assetName)
                }
            }

            //raw resource
            ResMode.Rres -> {
                if (config.sync) {
                    try {
                        val rawId = config.resource as Int
                        composition = p_2.i(context, rawId, p_2.o(context,rawId)).a
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val rawId = config.resource as Int
                    compositionTask = p_2.h(context, rawId, p_2.o(context,rawId))
                }
            }

            //input stream
            ResMode.InputStream -> {
                if (config.sync) {
                    try {
                        val inputStream = config.resource as InputStream
                        // The key is the stream's toString, so two different streams share a key
                        // only if their toString values match.
                        val cacheKey = config.resource.toString()
                        composition = p_2.e(inputStream, cacheKey).a
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val inputStream = config.resource as InputStream
                    val cacheKey = config.resource.toString()
                    compositionTask = p_2.a(
                            cacheKey,
                            { p_2.e(inputStream, cacheKey) },
                            DispatchRunnable(7, inputStream)
                    )
                }
            }

            //json
            ResMode.Json -> {
                if (config.sync) {
                    try {
                        val json = config.resource as String
                        val cacheKey = config.resource.toString()
                        composition = p_2.g(json, cacheKey).a
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val json = config.resource as String
                    val cacheKey = config.resource.toString()
                    compositionTask = p_2.a(
                            cacheKey,
                            { p_2.g(json, cacheKey) },
                            null
                    )
                }
            }

            ResMode.ZipInputStream -> {
                if (config.sync) {
                    try {
                        val inputStream = config.resource as ZipInputStream
                        composition = p_2.k(
                                null,
                                inputStream,
                                config.resource.toString()
                        ).a
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val inputStream = config.resource as ZipInputStream
                    val cacheKey = config.resource.toString()
                    compositionTask = p_2.a(
                            cacheKey,
                            l_2(inputStream,cacheKey),
                            ShortVideoUiRunnable(3, inputStream)
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * An Int is used as a drawable resource id. A non-empty String is loaded as an image URL with
     * the result ignored. Anything else, including an empty string, shows nothing.
     */
    private fun loadFallbackRes() {
        fallbackRes?.also {
            if (it is Int) {
                setImageResource(it)
            } else if (it is String && !TextUtils.isEmpty(it)) {
                val request = AoImageRequest()
                request.url = it
                request.callback = NoOpCallback()
                request.target = this
                ServiceManager.getInstance().getService(AoImageService::class.java).loadImage(context,request)
            }
        }
    }

    private val lottieDrawable = LottieDrawable()

    private val onSuccess: (g) -> Unit = {
        composition = it
    }

    private val onFailure: (Throwable) -> Unit = {
        loadFallbackRes()
        config.onFailure(it)
    }

    /**
     * This starts as the default config, so setConfig from init compares the first config against
     * the defaults. A first config with the default mode and resource is not loaded.
     */
    private var config = AoAnimationServiceConfig.defaultConfig()
    var fallbackRes: Any? = null
    private var repeatCount = 0
    private var repeatMode = ValueAnimator.RESTART

    init {
        setImageDrawable(lottieDrawable)
        setConfig(config)
    }

    override fun setConfig(config: AoAnimationServiceConfig) {
        // This is set before any load so that a failure during the load shows the new fallback.
        fallbackRes = config.fallbackRes
        // This replaces the previous config's listener, so repeated calls do not stack listeners.
        lottieDrawable.c_3.removeAllListeners()
        lottieDrawable.c_3.addListener(config.listener)
        // Reload only when the mode or the resource changes. Reapplying an equal config keeps the
        // current composition.
        if (config.resMode != this.config.resMode) {
            loadComposition(config)
        } else {
            when (config.resMode) {
                ResMode.Url, ResMode.Asset, ResMode.Json -> {
                    if (config.resource as String != this.config.resource as String) {
                        loadComposition(config)
                    }
                }
                ResMode.Rres -> {
                    if (config.resource as Int != this.config.resource as Int) {
                        loadComposition(config)
                    }
                }
                ResMode.InputStream, ResMode.ZipInputStream -> {
                    // Streams are compared with equals, so passing the same stream instance again
                    // does not reload it.
                    if (config.resource != this.config.resource) {
                        loadComposition(config)
                    }
                }
                ResMode.Fallback -> {
                    loadFallbackRes()
                }
            }
        }
        this.config = config
    }

    override fun getConfig(): AoAnimationServiceConfig {
        return config
    }

    override fun getRepeatCount(): Int {
        return repeatCount
    }

    override fun getRepeatMode(): Int {
        return repeatMode
    }

    override fun isRunning(): Boolean {
        return lottieDrawable.j()
    }

    override fun pause() {
        lottieDrawable.k()
    }

    override fun resume() {
        lottieDrawable.n()
    }

    /**
     * The value is cached locally so the getter returns exactly what was last set.
     */
    override fun setRepeatCount(repeatCount: Int) {
        this.repeatCount = repeatCount
        lottieDrawable.c_3.repeatCount = repeatCount
    }

    override fun setRepeatMode(repeatMode: Int) {
        this.repeatMode = repeatMode
        lottieDrawable.c_3.repeatMode = repeatMode
    }

    override fun start() {
        lottieDrawable.start()
    }

    override fun stop() {
        lottieDrawable.stop()
    }

    companion object {
        private const val TAG = "BdpAnimationViewImpl"
    }
}
