package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * A feed page's ads: the extra params of its feed requests, the views of ad items and which items
 * are ads.
 */
interface AdExtraProvider {
    fun getExtraParams(): Map<String, String>?

    fun createAdView(context: Context): AdView?

    fun isAdAweme(aweme: Aweme): Boolean
}
