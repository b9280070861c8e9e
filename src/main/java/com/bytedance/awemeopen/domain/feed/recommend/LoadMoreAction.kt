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
    /**
     * Fetches on the calling thread, then posts the result to the UI thread, where the shared item
     * list is appended to.
     */
    override fun invoke() {
        // The first four query fields stay null here; paging values and extras come from params.
        val result = FeedRepository.fetchFeed(
            context,
            uid = null,
            refresh_type = null,
            secUid = null,
            category = null,
            is_first = params.isFirstPage,
            count = params.count,
            pageSize = params.pageSize,
            sort_type = params.sortType,
            offset = params.offset,
            limit = params.limit,
            ratio = params.ratio,
            insert_ids = null,
            filter_warn = null,
            extra = params.extras
        )
        AoPool.runOnUIThread(LoadMoreOnUiThread(this, result))
    }
}
