/*
 * Pairs a loaded TTFeedAd with its request id as the library's FeedAd; destroy goes to the SDK ad.
 */
package com.ralterix.android.ad.core.feed

import androidx.annotation.RestrictTo

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.ralterix.android.ad.core.Ad

@RestrictTo(RestrictTo.Scope.LIBRARY)
class TtFeedAdWrapper(
    val ttFeedAd: TTFeedAd,
    override val requestId: String
) : FeedAd {
    override fun destroy() = ttFeedAd.destroy()
}
