/*
 * Loads one local splash ad by first asking the loop-play cache whether a local splash may load
 * now, then requesting one from the shared ad repository and wrapping the data in SplashBeanAd,
 * the type LocalSplashRender casts to.
 */
package com.ralterix.android.ad.core.splash

import android.app.Activity
import androidx.annotation.RestrictTo
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.network.AdResult
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.utils.Logger

/**
 * 本地开屏广告加载器
 *
 * 流程：允许加载时，从仓库随机加载一条本地开屏广告
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class LocalSplashAdLoader : AdLoader {
    override suspend fun load(activity: Activity): AdLoadResult {
        // A refusal returns code 200 and never reaches the repository; unlike the reward loader,
        // no network check comes first.
        if (!AdLoopPlayCache.canLoadLocalSplash()) {
            Logger.info("CJAdSdk.AdLoad.Feed", "local splash ad can not load this time. skip.")
            return AdLoadResult.AdLoadError(200, "local splash ad can not load this time. skip.")
        }
        Logger.info("CJAdSdk.AdLoad.Feed", "start to local random splash ad.")
        return when (val splashResult = Repositories.adRepository.loadSplash()) {
            is AdResult.Success -> {
                Logger.info("CJAdSdk.AdLoad.Feed", "local random splash ad load success.")
                AdLoadResult.AdLoadSuccess(SplashBeanAd(splashResult.data))
            }

            is AdResult.Failure -> {
                // Both the repository's code and message are logged, but only the message goes
                // into the result, under the fixed code -5.
                Logger.info("CJAdSdk.AdLoad.Feed", "local random random splash ad load failed, code ${splashResult.error.errorCode}, message ${splashResult.error.errorMessage}")
                AdLoadResult.AdLoadError(-5, splashResult.error.errorMessage)
            }

            else -> throw IllegalStateException("should not reached.")
        }
    }
}
