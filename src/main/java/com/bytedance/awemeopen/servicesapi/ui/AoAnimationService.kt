package com.bytedance.awemeopen.servicesapi.ui

import android.content.Context
import com.bytedance.awemeopen.AnimationPlayer
import com.bytedance.awemeopen.AoLottieComposition
import com.bytedance.awemeopen.AoLottieTask
import com.bytedance.awemeopen.BaseService
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * The SDK's animation service: loads an animation (now or as a task) from a URL, an asset, a raw
 * resource, a JSON stream or string or a zip stream, and makes players for it.
 */
interface AoAnimationService : BaseService {
    fun loadJsonStringSync(imageJsonString: String, cacheKey: String): AoLottieComposition?

    fun loadJsonStreamSync(inputStream: InputStream, cacheKey: String): AoLottieComposition?

    fun loadAsset(context: Context, name: String): AoLottieTask

    fun loadRawRes(context: Context, rawRes: Int): AoLottieTask

    fun loadRawResSync(context: Context, rawRes: Int): AoLottieComposition?

    fun loadByNameSync(context: Context, resName: String): AoLottieComposition?

    fun loadAssetSync(context: Context, resId: String): AoLottieComposition?

    fun loadByName(context: Context, resName: String): AoLottieTask

    fun loadJsonString(imageJsonString: String, cacheKey: String): AoLottieTask

    fun loadJsonStream(inputStream: InputStream, cacheKey: String): AoLottieTask

    fun loadZipStream(inputStream: ZipInputStream, cacheKey: String): AoLottieTask

    fun loadZipStreamSync(inputStream: ZipInputStream, cacheKey: String): AoLottieComposition?

    fun createAnimationPlayer(): AnimationPlayer
}
