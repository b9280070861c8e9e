package com.ralterix.android.ad.core.reward

import android.app.Activity
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.utils.Logger
import java.util.UUID

/**
 * Loader of the ad network's reward video ad. Each load is one request with its own id.
 */
class AdView : AdLoader {
    override suspend fun load(activity: Activity): AdLoadResult {
        val requestId = UUID.randomUUID().toString()
        Logger.info("CJAdSdk.AdLoad.Reward", "RewardAd load success, requestId $requestId")
        return AdLoadResult.AdLoadSuccess(AdSource(requestId))
    }
}
