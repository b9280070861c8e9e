/*
 * Implements AdService for the feed: builds left-bottom ad models from Aweme fields, decides
 * insertion with a call counter held in LeftBottomAdHelper, and wraps views from the helper's
 * adService.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.feed.Aweme

public class FeedAdProvider : AdService {
    private val adHelper: LeftBottomAdHelper = LeftBottomAdHelper()

    public override fun buildItem(aweme: Aweme): VideoLeftBottomAdModel {
        return VideoLeftBottomAdModel(
            aweme.aid.orEmpty(),
            aweme.desc.orEmpty(),
            aweme.author?.nickname,
            aweme.rawAdData,
            aweme.cellRoom?.rawData,
            aweme.logPb?.imprId
        )
    }

    // an ad is offered on every third item
    public override fun shouldInsertAd(aweme: Aweme): Boolean {
        val helper = this.adHelper
        // The counter rises before the test, so calls 3, 6 and 9 return true whatever aweme is
        // passed.
        helper.count = helper.count + 1
        if (helper.count % 3 == 0) {
            return true
        }
        return false
    }

    public override fun createAdItem(context: Context): IVideoLeftBottomAd? {
        // Returns null when adService is null or creates no view.
        val ad = adHelper.adService?.createAdView(context)
        return ad?.let { ItemViewWrapper(it) }
    }

    public override fun onRecycle() {
    }
}
