/*
 * Loads a feed ad from the ad repository, but only when the loop-play cache says a local feed may
 * load this time. A refused load returns error code 200 without touching the repository. A
 * repository failure becomes code -5 carrying the repository's message, and a success wraps the
 * data in FeedAdData. Any other result type throws IllegalStateException.
 */
package com.ralterix.android.ad.core.feed

import android.app.Activity
import androidx.annotation.RestrictTo
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.network.AdResult
import com.ralterix.android.ad.repository.Repositories
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.utils.Logger

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class LocalFeedAdLoader : AdLoader {

    override suspend fun load(activity: Activity): AdLoadResult {
        val canLocalAdLoad = AdLoopPlayCache.canLoadLocalFeed()
        if (!canLocalAdLoad) {
            Logger.info("CJAdSdk.AdLoad.Feed", "local feed ad can not load this time. skip.")
            // Code 200 marks a deliberate skip, so callers can tell it apart from the -5 load
            // failure below.
            return AdLoadResult.AdLoadError(200, "local feed ad can not load this time. skip.")
        }

        Logger.info("CJAdSdk.AdLoad.Feed", "start to local random feed.")
        val repo = Repositories.adRepository
        val result = repo.loadFeed()
        return when (result) {
            is AdResult.Failure -> {
                Logger.info("CJAdSdk.AdLoad.Feed", "local random feed load failed, code ${result.error.errorCode}, message ${result.error.errorMessage}")
                // Only the message is passed on; the repository's own error code appears only in
                // the log line above.
                AdLoadResult.AdLoadError(-5, result.error.errorMessage)
            }
            is AdResult.Success -> {
                Logger.info("CJAdSdk.AdLoad.Feed", "local random feed load success.")
                AdLoadResult.AdLoadSuccess(FeedAdData(result.data))
            }
            else -> throw IllegalStateException("should not reached.")
        }
    }
}
