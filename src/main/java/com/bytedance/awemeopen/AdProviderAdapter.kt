package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * A feed page's ads from one ad of the host's service: its bid token goes with the feed requests,
 * and each ad item gets a view of the ad.
 */
class AdProviderAdapter(val ad: RealAdProvider) : AdExtraProvider {
    override fun getExtraParams(): Map<String, String> = mapOf("ad_token" to ad.token)

    override fun createAdView(context: Context): AdView = AdViewDelegate(ad.createAdView(context))

    override fun isAdAweme(aweme: Aweme): Boolean = aweme.isAd()
}
