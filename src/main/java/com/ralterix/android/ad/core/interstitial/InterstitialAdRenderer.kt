/*
 * Shows a loaded InterstitialAdData over the given activity, or finishes it at once when the
 * mediation ad is not ready.
 */
package com.ralterix.android.ad.core.interstitial

import android.app.Activity

import androidx.annotation.RestrictTo

import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.RenderCallback

/**
 * 插屏广告渲染器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class InterstitialAdRenderer(val activity: Activity) : AdRender {
    override fun render(ad: Ad, renderCallback: RenderCallback) {
        ad as InterstitialAdData
        val tt = ad.ad
        if (tt.mediationManager.isReady) {
            // The interaction listener is set before showing so that show and close events reach
            // renderCallback. The not-ready branch never calls onRenderSuccess.
            tt.setFullScreenVideoAdInteractionListener(
                FullScreenAdInteractionListener(
                    tt, this, renderCallback, ad
                )
            )
            tt.showFullScreenVideoAd(activity)
        } else {
            // 广告未就绪，直接结束
            renderCallback.onAdFinished(ad)
        }
    }
}
