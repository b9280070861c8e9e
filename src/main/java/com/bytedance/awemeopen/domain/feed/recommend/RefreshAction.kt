/*
 * Fetches a fresh recommend feed page that replaces the filter's item list. The repository call
 * runs on the invoking thread; the result is then posted to the UI thread, where RefreshOnUiThread
 * routes it to RefreshSuccessHandler or RefreshErrorHandler, and both finish by calling callback.
 */
package com.bytedance.awemeopen.domain.feed.recommend

import android.content.Context

import com.bytedance.awemeopen.AwemeFilter
import com.bytedance.awemeopen.FeedParams
import com.bytedance.awemeopen.FeedRepository
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.task.AoPool

class RefreshAction(val filter: AwemeFilter,
                    val params: FeedParams,
                    private val context: Context,
                    val callback: Function2<List<Aweme>?, Exception?, Unit>) : Function0<Unit> {
    override fun invoke() {
        // Unlike LoadMoreAction, the id, id-list and live-room arguments are filled from params
        // rather than left null.
        val result = FeedRepository.fetchFeed(
            context = context,
            awemeId = params.lastItemId,
            awemeIds = params.excludeIds,
            liveRoomId = params.refreshReason,
            liveRoomIds = params.extraParams,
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
        AoPool.runOnUIThread(RefreshOnUiThread(this, result))
    }
}
