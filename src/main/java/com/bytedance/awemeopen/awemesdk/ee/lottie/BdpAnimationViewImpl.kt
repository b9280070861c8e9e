/*
 * Shows a Lottie animation in an image view, loading it from a URL, an asset, a raw resource, a
 * JSON stream or string, or a zip stream, chosen by the config's resMode and res. setConfig
 * decides whether a reload is needed and calls loadComposition. A synchronous load sets
 * composition directly. An asynchronous load sets compositionTask, whose setter attaches onSuccess
 * and failureListener, and these later set composition or show the fallback. The composition
 * setter installs each result into the one LottieDrawable created with the view, and start, stop,
 * pause and resume act on that drawable.
 */
package com.bytedance.awemeopen.awemesdk.ee.lottie

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.bytedance.awemeopen.AoImageRequest
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.image.AoImageService
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationServiceConfig
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationServiceConfig.ResMode
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationView
import java.io.InputStream
import java.util.zip.ZipInputStream

@SuppressLint("ViewConstructor")
@RequiresApi(Build.VERSION_CODES.KITKAT)
class BdpAnimationViewImpl(context: Context, config: AoAnimationServiceConfig) :
        AoAnimationView(context) {

    /**
     * Replacing the task first clears the shown composition, then detaches this view's listeners
     * from the old task while holding its lock, then attaches them to the new task; null only
     * detaches.
     */
    var compositionTask: LottieTask<LottieComposition>? = null
        set(value) {
            composition = null
            field?.also {
                synchronized(it) {
                    it.removeListener(onSuccess)
                }
                synchronized(it) {
                    it.removeFailureListener(failureListener)
                }
            }
            // Lottie calls a listener at once when the task already holds a result, so a cached
            // composition can arrive during this assignment.
            value?.also {
                it.addListener(onSuccess)
                it.addFailureListener(failureListener)
            }
            field = value
        }

    /**
     * A non-null composition is installed into the drawable and scaled down to fit
     * config.targetBounds. Null clears the drawable.
     */
    var composition: LottieComposition? = null
        set(value) {
            field = value
            if (value != null) {
                // Registers the view as the drawable's callback, so frame invalidations redraw it.
                lottieDrawable.setCallback(this)
                lottieDrawable.setComposition(value)
                // Without targetBounds the view's scale is left as it was.
                config.targetBounds?.also {
                    var scale = 1.0f
                    // Scale starts at 1 and can only shrink: a 200x100 composition in a 100x100
                    // target gives min(1, 0.5, 1) = 0.5. A zero width or height on either side
                    // skips that axis.
                    if (value.bounds.width().toFloat() > 0.toFloat() && it.width() > 0) {
                        scale = Math.min(scale, it.width() / value.bounds.width().toFloat())
                    }
                    if (value.bounds.height().toFloat() > 0.toFloat() && it.height() > 0) {
                        scale = Math.min(scale, it.height() / value.bounds.height().toFloat())
                    }
                    // Lottie 6's drawable has no scale of its own, so the view showing it is scaled.
                    scaleX = scale
                    scaleY = scale
                }
            } else {
                lottieDrawable.clearComposition()
            }
        }

    /**
     * Each mode casts res to the type it needs. In sync mode the load runs on the calling thread,
     * and any exception inside the try, including a failed cast, goes to onFailure. In async mode
     * a failed cast throws out of this method.
     */
    private fun loadComposition(config: AoAnimationServiceConfig) {
        when (config.resMode) {
            //Internet resource
            ResMode.URL -> {
                if (config.isSync) {
                    try {
                        val url = config.res as String
                        composition = LottieCompositionFactory.fromUrlSync(context, url).value
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val url = config.res as String
                    // The key is the URL with a url_ prefix, so a later load of the same URL can
                    // reuse Lottie's cached composition.
                    val cacheKey = "url_$url"
                    compositionTask = LottieCompositionFactory.fromUrl(context, url, cacheKey)
                }
            }

            //assets resource
            ResMode.ASSET -> {
                if (config.isSync) {
                    try {
                        val assetName = config.res as String
                        composition = LottieCompositionFactory.fromAssetSync(context, assetName).value
                    }catch (e:Exception) {
                        onFailure(e)
                    }
                } else {
                    val assetName = config.res as String
                    compositionTask = LottieCompositionFactory.fromAsset(context, assetName)
                }
            }

            //raw resource
            ResMode.RAW_RES -> {
                if (config.isSync) {
                    try {
                        val rawId = config.res as Int
                        composition = LottieCompositionFactory.fromRawResSync(context, rawId).value
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val rawId = config.res as Int
                    compositionTask = LottieCompositionFactory.fromRawRes(context, rawId)
                }
            }

            //input stream
            ResMode.JSON_STREAM -> {
                if (config.isSync) {
                    try {
                        val inputStream = config.res as InputStream
                        val cacheKey = config.res.toString()
                        composition = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, cacheKey).value
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val inputStream = config.res as InputStream
                    val cacheKey = config.res.toString()
                    compositionTask = LottieCompositionFactory.fromJsonInputStream(inputStream, cacheKey)
                }
            }

            //json
            ResMode.JSON_STRING -> {
                if (config.isSync) {
                    try {
                        val json = config.res as String
                        // For a JSON string the key is the JSON text itself, so equal strings
                        // share one cache entry.
                        val cacheKey = config.res.toString()
                        composition = LottieCompositionFactory.fromJsonStringSync(json, cacheKey).value
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val json = config.res as String
                    val cacheKey = config.res.toString()
                    compositionTask = LottieCompositionFactory.fromJsonString(json, cacheKey)
                }
            }

            ResMode.ZIP_STREAM -> {
                if (config.isSync) {
                    try {
                        val inputStream = config.res as ZipInputStream
                        composition = LottieCompositionFactory.fromZipStreamSync(
                                inputStream,
                                config.res.toString()
                        ).value
                    }catch (e:Exception){
                        onFailure(e)
                    }
                } else {
                    val inputStream = config.res as ZipInputStream
                    val cacheKey = config.res.toString()
                    compositionTask = LottieCompositionFactory.fromZipStream(inputStream, cacheKey)
                }
            }

            else -> {
            }
        }
    }

    /**
     * An Int is shown as a drawable resource and replaces the Lottie drawable as the view's image.
     * A non-empty String goes to the image service as a URL to load into this view, and
     * NoOpCallback ignores the result. Null, an empty string or any other type does nothing.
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

    /**
     * Set as the view's image in init; composition changes and playback calls act on this
     * drawable.
     */
    private val lottieDrawable = LottieDrawable()

    /**
     * One stored instance, so the compositionTask setter removes the same listener it added.
     */
    private val onSuccess = LottieListener<LottieComposition> {
        composition = it
    }

    /**
     * Shows the fallback first, then reports the error to the config that is current when it runs,
     * which may not be the config that started the load.
     */
    private val onFailure: (Throwable) -> Unit = {
        loadFallbackRes()
        this.config.onError(it)
    }

    // Converted once, so that a task removes the same listener it was given.
    private val failureListener = LottieListener(onFailure)

    /**
     * Starts as the default config, so the first setConfig call, from init, compares the
     * constructor config against it.
     */
    private var config = AoAnimationServiceConfig.defaultConfig()
    var fallbackRes: Any? = null
    /**
     * Cached copies of the last values given to the drawable; the getters return these and do not
     * read the drawable.
     */
    private var repeatCount = 0
    private var repeatMode = ValueAnimator.RESTART

    /**
     * Runs after the fields above are set, so setConfig can use lottieDrawable and the listeners.
     */
    init {
        setImageDrawable(lottieDrawable)
        setConfig(config)
    }

    /**
     * The animator listener is replaced on every call, even when nothing is reloaded.
     */
    override fun setConfig(config: AoAnimationServiceConfig) {
        fallbackRes = config.fallbackRes
        lottieDrawable.removeAllAnimatorListeners()
        lottieDrawable.addAnimatorListener(config.listener)
        // Reload only when the mode or the resource changes. Reapplying an equal config keeps the
        // current composition. The EMPTY mode only shows the fallback, also after another mode.
        val previous = this.config
        this.config = config
        // Example: URL "a" then ASSET "a" reloads because the mode changed. URL "a" then URL "a"
        // does nothing. URL "a" then EMPTY shows the fallback but does not clear the composition
        // already set.
        if (config.resMode != previous.resMode && config.resMode != ResMode.EMPTY) {
            loadComposition(config)
        } else {
            when (config.resMode) {
                ResMode.URL, ResMode.ASSET, ResMode.JSON_STRING -> {
                    // Strings and ints compare by value, so a new config object holding an equal
                    // resource does not reload.
                    if (config.res as String != previous.res as String) {
                        loadComposition(config)
                    }
                }
                ResMode.RAW_RES -> {
                    if (config.res as Int != previous.res as Int) {
                        loadComposition(config)
                    }
                }
                ResMode.JSON_STREAM, ResMode.ZIP_STREAM -> {
                    // Streams are compared with equals and not by their content.
                    if (config.res != previous.res) {
                        loadComposition(config)
                    }
                }
                ResMode.EMPTY -> {
                    loadFallbackRes()
                }
            }
        }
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
        return lottieDrawable.isAnimating
    }

    /**
     * Pausing keeps the current progress, and resume continues from there.
     */
    override fun pause() {
        lottieDrawable.pauseAnimation()
    }

    override fun resume() {
        lottieDrawable.resumeAnimation()
    }

    override fun setRepeatCount(repeatCount: Int) {
        this.repeatCount = repeatCount
        lottieDrawable.repeatCount = repeatCount
    }

    override fun setRepeatMode(repeatMode: Int) {
        this.repeatMode = repeatMode
        lottieDrawable.repeatMode = repeatMode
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
