package com.ralterix.android.ad.core.feed

import com.ralterix.android.ad.core.Ad

/**
 * A feed ad loaded from the ad network, drawn into a container by [TemplateFeedRenderer].
 */
interface FeedAd : Ad
