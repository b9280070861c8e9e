package com.ralterix.android.ad.core.interstitial

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.ralterix.android.ad.core.Ad

/**
 * 插屏广告数据
 * @param isFull ttmediation 的插屏 ad 与全屏 ad 是复用同一个的，这个变量是区别当前的 ad 是插屏还是全屏
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class InterstitialAdData(val ad: TTFullScreenVideoAd, val isFull: Boolean, override val requestId: String) : InterstitialAd {
    /**
     * Only the mediation manager is released. A null manager makes this a no-op.
     */
    override fun destroy() {
        ad.mediationManager?.destroy()
    }

}
