/*
 * Requests one splash ad from the CSJ SDK and suspends the caller until SplashLoadListener resumes
 * with a result. The slot is sized after the container's layout pass, and any side that is still
 * zero falls back to screen dimensions. The listener receives this requester so it can tag reports
 * and the wrapper by isSplash.
 */
package com.ralterix.android.ad.core.splash

import android.app.Activity
import android.provider.Settings
import android.widget.FrameLayout
import androidx.annotation.RestrictTo
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.ralterix.android.ad.core.AdLoadResult
import com.ralterix.android.ad.core.AdLoader
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.utils.DisplayUtils
import com.ralterix.android.ad.utils.Logger
import com.ralterix.android.ad.utils.NavBarUtils
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

@RestrictTo(RestrictTo.Scope.LIBRARY)
class SplashAdRequester(val isSplash: Boolean, private val adContainer: FrameLayout) :
    AdLoader {
    override suspend fun load(activity: Activity): AdLoadResult =
        suspendCoroutine { continuation ->
            val requestId: String = UUID.randomUUID().toString()
            Logger.info("CJAdSdk.AdLoad.Splash", "SplashAd start to load requestId $requestId")
            val adManager = TTAdSdk.getAdManager()
            val adNative = adManager.createAdNative(activity)
            // Posting defers measurement until after pending layout, when width and height may no
            // longer be zero.
            adContainer.post {
                var width = adContainer.width
                var height = adContainer.height
                if (width == 0) {
                    width = activity.resources.displayMetrics.widthPixels
                }
                if (height == 0) {
                    var screenHeight = activity.resources.displayMetrics.heightPixels
                    // With forced full-screen gestures, the navigation bar height is added to the screen height
                    if (NavBarUtils.shouldCheckGestureNav.value &&
                        Settings.Global.getInt(activity.contentResolver, "force_fsg_nav_bar", 0) != 0
                    ) {
                        val identifier = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        // When the dimension resource is missing, one pixel is subtracted instead.
                        screenHeight += if (identifier > 0) activity.resources.getDimensionPixelSize(identifier) else -1
                    }
                    // Status bar height is added on top, so the fallback height covers the whole
                    // display.
                    height = screenHeight + DisplayUtils.statusBarHeight(activity)
                }
                // AdSdk.config must be set before load; otherwise the !! throws
                // NullPointerException inside the posted block.
                val adSlot = AdSlot.Builder()
                    .setCodeId(AdSdk.config!!.configProvider.getSplashCodeId())
                    .setExpressViewAcceptedSize((width / DisplayUtils.density + 0.5f).toInt().toFloat(), (height / DisplayUtils.density + 0.5f).toInt().toFloat())
                    .setImageAcceptedSize(width, height)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder()
                            .setSplashShakeButton(true)
                            .setSplashPreLoad(false)
                            // sdk内部静音和播放paly video和控制
                            .setMuted(false)
                            .setVolume(1.0f)
                            .setBidNotify(true)
                            .build()
                    )
                    .build()

                // Only the listener resumes the continuation; 3500 goes in as the SDK's timeout
                // argument.
                adNative.loadSplashAd(
                    adSlot,
                    SplashLoadListener(requestId, this, continuation),
                    3500
                )
            }
        }
}
