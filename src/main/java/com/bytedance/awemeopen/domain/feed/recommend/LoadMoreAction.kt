/*
 * Fetches the next page of the recommend feed for appending to the filter's item list. The
 * repository call runs on the invoking thread; its result is posted to the UI thread, where
 * LoadMoreOnUiThread dispatches to LoadMoreSuccessHandler or LoadMoreErrorHandler, and both report
 * back through callback.
 */
package com.bytedance.awemeopen.domain.feed.recommend

import android.content.Context

import com.bytedance.awemeopen.AwemeFilter
import com.bytedance.awemeopen.FeedParams
import com.bytedance.awemeopen.FeedRepository
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.task.AoPool

class LoadMoreAction(val filter: AwemeFilter,
                     val params: FeedParams,
                     private val context: Context,
                     val callback: Function2<List<Aweme>?, Exception?, Unit>) : Function0<Unit> {
    override fun invoke() {
        // Unlike RefreshAction, all id and live-room arguments are null, so only the FeedParams
        // fields below shape the request.
        val result = FeedRepository.fetchFeed(
            context = context,
            awemeId = null,
            awemeIds = null,
            liveRoomId = null,
            liveRoomIds = null,
            includeLiveCells = params.matchType101,
            type = params.count,
            pullType = params.pageSize,
            count = params.sortType,
            minCursor = params.offset,
            maxCursor = params.limit,
            volume = params.ratio,
            dislikeParam = null,
            recommendParam = null,
            feedParams = params.extras
        )
        AoPool.runOnUIThread(LoadMoreOnUiThread(this, result))
    }
}
