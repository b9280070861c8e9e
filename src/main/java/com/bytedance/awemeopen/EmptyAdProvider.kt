/*
 * AdExtraProvider that gives no ad params or view and treats no aweme as an ad.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class EmptyAdProvider: AdExtraProvider {
    override fun getExtraParams() = null
    override fun createAdView(context: Context) = null
    override fun isAdAweme(aweme: Aweme) = false
}
