/*
 * Contract for a host that builds the splash view, exposes its ad container, and shows or releases
 * the ad.
 */
package com.ralterix.android.ad.core.splash

import android.content.Context
import android.view.View
import android.widget.FrameLayout

interface SplashView {
    fun createView(context: Context): View

    fun getAdContainer(): FrameLayout

    fun showAd()

    fun releaseAd()
}
