/*
 * Produces a local reward video ad through three checks in order: network availability, the
 * loop-play cache's permission, then a video request to the shared ad repository, wrapping success
 * in LocalRewardAd.
 */
package com.ralterix.android.ad.core.reward

import android.app.Activity
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.network.AdResult
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.utils.Logger
import com.ralterix.android.ad.utils.NetworkStateMonitor

/**
 * 本地激励视频广告加载器
 *
 * 流程：网络可用且允许加载时，从仓库随机加载一条本地激励视频
 */
internal class LocalRewardAdLoader : AdLoader {
    override suspend fun load(activity: Activity): AdLoadResult {
        // The network is checked first, and this is the only case that shows the user a message;
        // it returns -99 without touching the cache or the repository.
        return if (!NetworkStateMonitor.isAvailable) {
            AdLoaders.showMessage(activity, "当前网络状态不佳")
            AdLoadResult.AdLoadError(-99, "当前网络状态不佳")
        } else if (!AdLoopPlayCache.canLoadLocalReward()) {
            Logger.info("CJAdSdk.AdLoad.Feed", "local reward video can not load this time. skip.")
            AdLoadResult.AdLoadError(200, "local reward ad can not load this time. skip.")
        } else {
            Logger.info("CJAdSdk.AdLoad.Feed", "start to local random reward video.")
            // A repository failure passes on only its message under code -5; any other result
            // variant throws out of this suspend function.
            when (val videoResult = Repositories.adRepository.loadVideo()) {
                is AdResult.Success -> {
                    Logger.info("CJAdSdk.AdLoad.Feed", "local random reward video load success.")
                    AdLoadResult.AdLoadSuccess(LocalRewardAd(videoResult.data))
                }

                is AdResult.Failure -> {
                    AdLoadResult.AdLoadError(-5, videoResult.error.errorMessage)
                }

                else -> throw IllegalStateException("should not reached.")
            }
        }
    }
}
