package com.ralterix.android.ad.core.reward

import com.ralterix.android.ad.core.Ad

/**
 * A loaded reward video ad, local or from an ad network.
 */
interface RewardAd : Ad
