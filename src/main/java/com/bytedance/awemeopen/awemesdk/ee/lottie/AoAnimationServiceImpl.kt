package com.bytedance.awemeopen.awemesdk.ee.lottie

import android.content.Context
import com.airbnb.lottie.LottieDrawable
import com.bytedance.awemeopen.AnimationPlayer
import com.bytedance.awemeopen.AoLottieComposition
import com.bytedance.awemeopen.AoLottieTask
import com.bytedance.awemeopen.CompositionWrapper
import com.bytedance.awemeopen.LottieAnimationPlayer
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationService
import com.jallenia.videoduoduo.ui.other.activity.DispatchRunnable
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoUiRunnable
import z.l_2
import z.p_2
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Sync loaders return null when the loaded result's composition is null, and otherwise wrap it in
 * CompositionWrapper. Async loaders wrap the returned task in LottieTaskWrapperImpl.
 */
class AoAnimationServiceImpl: AoAnimationService {

    override fun loadJsonStringSync(imageJsonString: String, cacheKey: String): AoLottieComposition? {
        val composition = p_2.g(imageJsonString, cacheKey).a ?: return null
        return CompositionWrapper(composition)
    }

    override fun loadJsonStreamSync(inputStream: InputStream, cacheKey: String): AoLottieComposition? {
        val composition = p_2.e(inputStream, cacheKey).a ?: return null
        return CompositionWrapper(composition)
    }

    /**
     * Uses the same call as loadByName, so an asset and a named resource load identically.
     */
    override fun loadAsset(context: Context, name: String): AoLottieTask {
        return LottieTaskWrapperImpl(p_2.b(context, name))
    }

    override fun loadRawRes(context: Context, rawRes: Int): AoLottieTask {
        return LottieTaskWrapperImpl(p_2.h(context, rawRes,
            p_2.o(context, rawRes)))
    }

    override fun loadRawResSync(context: Context, rawRes: Int): AoLottieComposition? {
       val composition = p_2.i(context, rawRes,
           p_2.o(context, rawRes)).a ?: return null
       return CompositionWrapper(composition)
    }

    override fun loadByNameSync(context: Context, resName: String): AoLottieComposition? {
       val composition = p_2.j(context, resName).a ?: return null
       return CompositionWrapper(composition)
    }

    override fun loadAssetSync(context: Context, resId: String): AoLottieComposition? {
        val composition = p_2.c(context, resId).a ?: return null
        return CompositionWrapper(composition)
    }

    override fun loadByName(context: Context, resName: String): AoLottieTask {
        return LottieTaskWrapperImpl(p_2.b(context, resName))
    }

    override fun loadJsonString(imageJsonString: String, cacheKey: String): AoLottieTask {
        // The JSON is parsed lazily inside the task under cacheKey. No runnable is passed here,
        // whereas the stream variants pass one built with their input stream.
        return LottieTaskWrapperImpl(p_2.a(cacheKey, { p_2.g(imageJsonString, cacheKey) }, null ))
    }

    override fun loadJsonStream(inputStream: InputStream, cacheKey: String): AoLottieTask {
        return LottieTaskWrapperImpl(p_2.a(cacheKey, { p_2.e(inputStream, cacheKey) }, DispatchRunnable(7, inputStream) ))
    }

    override fun loadZipStream(inputStream: ZipInputStream, cacheKey: String): AoLottieTask {
        return LottieTaskWrapperImpl(p_2.a(cacheKey, l_2(inputStream, cacheKey), ShortVideoUiRunnable(3, inputStream) ))
    }

    override fun loadZipStreamSync(inputStream: ZipInputStream, cacheKey: String): AoLottieComposition? {
        val composition = p_2.k(null, inputStream, cacheKey).a ?: return null
        return CompositionWrapper(composition)
    }

    /**
     * Each call creates a fresh LottieDrawable, so players never share drawable state.
     */
    override fun createAnimationPlayer(): AnimationPlayer {
        val player = LottieDrawable()
        return LottieAnimationPlayer(player)
    }

}
