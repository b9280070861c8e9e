package com.ralterix.android.ad.core.interstitial

import com.ralterix.android.ad.core.Ad

/**
 * An interstitial ad from the app's own ad list, shown by [LocalInsertAdRenderer].
 */
interface LocalInterstitialAd : Ad
