/*
 * Shows a loaded splash ad by registering a SplashAdEventListener built from the render callback,
 * then clearing the container and adding the ad's view to it.
 */
package com.ralterix.android.ad.core.splash

import android.widget.FrameLayout
import androidx.annotation.RestrictTo
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.utils.DisplayUtils

@RestrictTo(RestrictTo.Scope.LIBRARY)
class SplashRenderer(private val container: FrameLayout): AdRender {

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        (ad as CsjSplashAdWrapper).run {
            val adEventListener = SplashAdEventListener(this, renderCallback)
            splashAd.setSplashAdListener(adEventListener)
            // A null splashView leaves the container untouched, even though the listener is
            // already set.
            splashAd.splashView?.let { splashView ->
                DisplayUtils.adjustToScreen(splashView)
                container.removeAllViews()
                container.addView(splashView)
            }
        }
    }
}
