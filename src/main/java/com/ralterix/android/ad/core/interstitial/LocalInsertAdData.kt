/*
 * Wraps a locally stored InsertBean as an interstitial ad; it holds no SDK object, so destroy has
 * nothing to release.
 */
package com.ralterix.android.ad.core.interstitial

import androidx.annotation.RestrictTo

import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.repository.model.InsertBean

/**
 * 插屏广告数据
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LocalInsertAdData(val adBean: InsertBean) : LocalInterstitialAd {
    override fun destroy() {
    }

    override val requestId: String
        get() = ""
}
