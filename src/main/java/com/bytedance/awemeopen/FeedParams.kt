package com.bytedance.awemeopen

/**
 * One recommend-feed request: what RecFeedService builds from the caller's RequestConfig and what
 * the refresh/load-more actions pass to FeedRepository.fetchFeed and AwemeFilter.
 */
class FeedParams {
    var url: String? = null
    var body: String? = null
    var method: String? = null
    var contentType: String? = null
    var cookie: String? = null
    var tag: String? = null
    var userAgent: String? = null
    var referer: String? = null
    var extra: String? = null
    var level: Int? = null

    var matchCompat = false
    var matchType101 = false
    var matchNonStoryType68 = false

    var lastItemId: String? = null
    var excludeIds: List<String?>? = null
    var refreshReason: String? = null
    var extraParams: List<String?>? = null
    var count: Int? = null
    var pageSize: Int? = null
    var sortType: Int? = null
    var offset: Int? = null
    var limit: Int? = null
    var ratio: Double? = null
    var extras: Map<String, String>? = null
}
