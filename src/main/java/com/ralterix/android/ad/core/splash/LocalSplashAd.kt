package com.ralterix.android.ad.core.splash

import com.ralterix.android.ad.core.Ad

/**
 * A splash ad from the app's own ad list, shown by [LocalSplashRender].
 */
interface LocalSplashAd : Ad
