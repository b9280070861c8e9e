/*
 * Wraps a locally stored FeedBean as a feed ad; the bean carries all content and destroy releases
 * nothing.
 */
package com.ralterix.android.ad.core.feed

import androidx.annotation.RestrictTo

import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.repository.model.FeedBean

/**
 * 本地的信息流广告数据
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class FeedAdData(val adBean: FeedBean) : LocalFeedAd {

    override val requestId: String
        get() = ""

    override fun destroy() {

    }
}
