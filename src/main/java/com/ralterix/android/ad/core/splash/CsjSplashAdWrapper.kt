/*
 * Adapts an SDK splash ad to the library's SplashAd type, carrying its request id and a preloaded
 * flag.
 */
package com.ralterix.android.ad.core.splash

import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.ralterix.android.ad.core.Ad

/**
 * 穿山甲开屏广告包装类
 *
 * 实现 [Ad] 接口，封装 SDK 返回的 [CSJSplashAd]，销毁时释放其聚合管理器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class CsjSplashAdWrapper(
    val splashAd: CSJSplashAd,
    override val requestId: String?,
    val preloaded: Boolean
) : SplashAd {
    override fun destroy() {
        // When the SDK ad has no mediation manager, destroy does nothing.
        splashAd.mediationManager?.destroy()
    }
}
