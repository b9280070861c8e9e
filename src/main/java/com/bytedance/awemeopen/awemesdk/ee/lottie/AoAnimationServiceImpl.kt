/*
 * Implements the animation service on top of Lottie's LottieCompositionFactory, hiding Lottie
 * types behind SDK wrappers. Async loaders return a LottieTaskWrapperImpl around Lottie's task,
 * and sync loaders unwrap the result into a CompositionWrapper. createAnimationPlayer wraps a
 * fresh LottieDrawable for playback. Callers get only Ao* interfaces and never touch Lottie
 * classes directly.
 */
package com.bytedance.awemeopen.awemesdk.ee.lottie

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bytedance.awemeopen.AnimationPlayer
import com.bytedance.awemeopen.AoLottieComposition
import com.bytedance.awemeopen.AoLottieTask
import com.bytedance.awemeopen.CompositionWrapper
import com.bytedance.awemeopen.LottieAnimationPlayer
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationService
import java.io.InputStream
import java.util.zip.ZipInputStream

class AoAnimationServiceImpl: AoAnimationService {

    override fun loadJsonStringSync(imageJsonString: String, cacheKey: String): AoLottieComposition? {
        // A sync LottieResult holds either a value or an exception. A missing value, meaning a
        // failed parse, makes this return null rather than throw, and the same applies to every
        // Sync method here.
        val composition = LottieCompositionFactory.fromJsonStringSync(imageJsonString, cacheKey).value ?: return null
        return CompositionWrapper(composition)
    }

    override fun loadJsonStreamSync(inputStream: InputStream, cacheKey: String): AoLottieComposition? {
        val composition = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, cacheKey).value ?: return null
        return CompositionWrapper(composition)
    }

    override fun loadAsset(context: Context, name: String): AoLottieTask {
        // The asset name is passed straight to Lottie, which handles loading and caching for the
        // returned task.
        return LottieTaskWrapperImpl(LottieCompositionFactory.fromAsset(context, name))
    }

    override fun loadRawRes(context: Context, rawRes: Int): AoLottieTask {
        return LottieTaskWrapperImpl(LottieCompositionFactory.fromRawRes(context, rawRes))
    }

    override fun loadRawResSync(context: Context, rawRes: Int): AoLottieComposition? {
       val composition = LottieCompositionFactory.fromRawResSync(context, rawRes).value ?: return null
       return CompositionWrapper(composition)
    }

    /**
     * Same Lottie call as loadAssetSync, so a resource name here is treated as an asset file name,
     * not a resource identifier.
     */
    override fun loadByNameSync(context: Context, resName: String): AoLottieComposition? {
       val composition = LottieCompositionFactory.fromAssetSync(context, resName).value ?: return null
       return CompositionWrapper(composition)
    }

    override fun loadAssetSync(context: Context, resId: String): AoLottieComposition? {
        val composition = LottieCompositionFactory.fromAssetSync(context, resId).value ?: return null
        return CompositionWrapper(composition)
    }

    /**
     * Identical to loadAsset, since resName is looked up as an asset path.
     */
    override fun loadByName(context: Context, resName: String): AoLottieTask {
        return LottieTaskWrapperImpl(LottieCompositionFactory.fromAsset(context, resName))
    }

    override fun loadJsonString(imageJsonString: String, cacheKey: String): AoLottieTask {
        // The JSON is parsed inside the task under cacheKey; the stream variants close their
        // input stream when done.
        return LottieTaskWrapperImpl(LottieCompositionFactory.fromJsonString(imageJsonString, cacheKey))
    }

    override fun loadJsonStream(inputStream: InputStream, cacheKey: String): AoLottieTask {
        return LottieTaskWrapperImpl(LottieCompositionFactory.fromJsonInputStream(inputStream, cacheKey))
    }

    /**
     * The zip stream is passed to Lottie as is, so images packed in the archive load alongside the
     * JSON under cacheKey.
     */
    override fun loadZipStream(inputStream: ZipInputStream, cacheKey: String): AoLottieTask {
        return LottieTaskWrapperImpl(LottieCompositionFactory.fromZipStream(inputStream, cacheKey))
    }

    override fun loadZipStreamSync(inputStream: ZipInputStream, cacheKey: String): AoLottieComposition? {
        val composition = LottieCompositionFactory.fromZipStreamSync(inputStream, cacheKey).value ?: return null
        return CompositionWrapper(composition)
    }

    /**
     * Each call creates a new LottieDrawable, so players never share playback state.
     */
    override fun createAnimationPlayer(): AnimationPlayer {
        val player = LottieDrawable()
        return LottieAnimationPlayer(player)
    }

}
