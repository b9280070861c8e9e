package com.ralterix.android.ad.core.interstitial

import com.ralterix.android.ad.core.Ad

/**
 * An interstitial ad loaded from the ad network, shown by [InterstitialAdRenderer].
 */
interface InterstitialAd : Ad
