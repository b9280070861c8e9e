/*
 * Wraps a local SplashBean as a splash ad whose request id is always empty and whose destroy
 * releases nothing.
 */
package com.ralterix.android.ad.core.splash

import androidx.annotation.RestrictTo
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.repository.model.SplashBean

/**
 * 本地开屏广告包装类
 *
 * 将 [SplashBean] 适配为统一的 [Ad] 接口，供 [LocalSplashRender] 渲染使用
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class SplashBeanAd(val adBean: SplashBean) : LocalSplashAd {

    override val requestId: String
        get() = ""

    override fun destroy() = Unit
}
