/*
 * Loads a local interstitial from the ad repository, gated by AdLoopPlayCache, and maps the
 * repository result to an AdLoadResult. A refused gate gives code 200. A repository failure gives
 * code -5 with its message, and success wraps the bean in LocalInsertAdData.
 */
package com.ralterix.android.ad.core.interstitial

import android.app.Activity

import androidx.annotation.RestrictTo

import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.network.AdResult
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.utils.Logger

/**
 * 本地的插屏广告加载
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LocalInterstitialAdLoader : AdLoader {

    override suspend fun load(activity: Activity): AdLoadResult {

        // When the gate refuses, the repository is not called at all.
        if (!AdLoopPlayCache.canLoadLocalInsert()) {
            Logger.info(
                "CJAdSdk.AdLoad.Feed",
                "local insert ad can not load this time. skip."
            )
            return AdLoadResult.AdLoadError(
                200,
                "local insert ad can not load this time. skip."
            )
        }

        Logger.info(
            "CJAdSdk.AdLoad.Feed",
            "start to local random insert ad."
        )

        val adRepository = Repositories.adRepository

        // 加载本地插屏广告
        val localAdResult = adRepository.loadInsert()

        // Only Success and Failure are handled; any other AdResult kind throws
        // IllegalStateException to the caller.
        return if (localAdResult is AdResult.Success) {
            Logger.info(
                "CJAdSdk.AdLoad.Feed",
                "local random insert ad load success."
            )
            AdLoadResult.AdLoadSuccess(LocalInsertAdData(localAdResult.data))

        } else if (localAdResult is AdResult.Failure) {
            Logger.info(
                "CJAdSdk.AdLoad.Feed",
                "local random random insert ad load failed, code ${localAdResult.error.errorCode}, message ${localAdResult.error.errorMessage}"
            )
            // The message comes straight from the repository error; its errorCode is only logged,
            // not returned.
            AdLoadResult.AdLoadError(
                -5,
                localAdResult.error.errorMessage
            )
        } else {
            throw IllegalStateException("should not reached.")
        }
    }

}
