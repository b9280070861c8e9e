/*
 * Adapts the recommend-feed interface onto an AwemeFilter repository. refreshFeed and loadMore
 * each turn an optional RequestConfig into FeedParams through buildParams, pass them to the
 * repository and relay the outcome to the caller's ListCallback. The repository's filterHelper
 * item list is shared state: getCachedFeed returns it and onRecycle empties it.
 */
package com.bytedance.awemeopen.appserviceimpl.feed.recommend

import android.content.Context
import com.bytedance.awemeopen.AdFeedItem
import com.bytedance.awemeopen.AwemeFilter
import com.bytedance.awemeopen.BannerFeedItem
import com.bytedance.awemeopen.FeedParams
import com.bytedance.awemeopen.LiveFeedItem
import com.bytedance.awemeopen.RequestConfig
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.feed.recommend.IRecFeedService
import com.bytedance.awemeopen.domain.base.template.ListCallback

class RecFeedService : IRecFeedService {

    /**
     * One repository per service, so both request paths and the cache methods work on the same
     * filterHelper list.
     */
    val repo = com.bytedance.awemeopen.AwemeFilter()

    override fun refreshFeed(
        context: Context,
        requestConfig: RequestConfig?,
        listCallback: ListCallback<Aweme>
    ) {
        val feedParams = buildParams(requestConfig)
        // The request itself runs on the IO pool.
        repo.refreshFeed(feedParams, context) { aweme, exception ->
            if (aweme == null || exception != null) {
                // A missing result counts as failure even without an exception; in that case
                // onFail receives null.
                listCallback.onFail(exception)
            } else {
                listCallback.onSuccess(aweme)
            }
        }
    }

    override fun loadMore(
        context: Context,
        requestConfig: RequestConfig?,
        listCallback: ListCallback<Aweme>
    ) {
        val feedParams = buildParams(requestConfig)
        // The request itself runs on the IO pool.
        repo.loadMoreFeed(feedParams, context) { aweme, exception ->
            if (aweme == null || exception != null) {
                listCallback.onFail(exception)
            } else {
                listCallback.onSuccess(aweme)
            }
        }
    }

    override fun getCachedFeed(context: Context): MutableList<Aweme> {
        return repo.filterHelper.items
    }

    override fun onRecycle() {
        // Empties the repository's item list, the same property that getCachedFeed reads.
        repo.filterHelper.items.clear()
    }

    fun buildParams(requestConfig: RequestConfig?): FeedParams {
        val feedParams = FeedParams()
        // With a null config, a fresh FeedParams is returned with its defaults unchanged.
        if (requestConfig != null) {
            feedParams.url = requestConfig.url
            // Only url, method, headers (stored as extras) and level come from the config; every
            // other field set here is nulled.
            feedParams.body = null
            feedParams.method = requestConfig.method
            feedParams.contentType = null
            feedParams.extras = requestConfig.headers

            // Each flag only records whether some processor of that type is present; processors
            // holding an AdFeedItem and a BannerFeedItem set matchCompat and matchNonStoryType68,
            // leaving matchType101 false.
            val adItem = requestConfig.processors.find { it is AdFeedItem }
            feedParams.matchCompat = adItem != null

            val liveItem = requestConfig.processors.find { it is LiveFeedItem }
            feedParams.matchType101 = liveItem != null

            val bannerItem = requestConfig.processors.find { it is BannerFeedItem }
            feedParams.matchNonStoryType68 = bannerItem != null

            feedParams.cookie = null
            feedParams.tag = null
            feedParams.userAgent = null
            feedParams.referer = null
            feedParams.extra = null
            feedParams.level = requestConfig.level
        }
        return feedParams
    }
}
