/*
 * Appends a fetched page to the filter's shared item list, skipping items whose aid is already
 * present.
 */
package com.bytedance.awemeopen.domain.feed.recommend

import com.bytedance.awemeopen.FeedResponse

class LoadMoreSuccessHandler(
    private val owner: LoadMoreOnUiThread
) : Function1<FeedResponse, Unit> {
    override fun invoke(data: FeedResponse) {
        val awemes = data.awemeList ?: ArrayList()
        // 透传logPb
        awemes.forEach { it.logPb = data.logPb }

        val action = owner.action
        val filtered = action.filter.filterAwemes(awemes, action.params)
        val current = action.filter.filterHelper.items
        // Example: items hold aids A, B and filtered has B, C, so only C is added and passed to
        // callback; repeats inside one page are not compared with each other.
        val newItems = filtered.filter { aweme -> current.none { it.aid == aweme.aid } }
        action.filter.filterHelper.items.addAll(newItems)
        action.callback.invoke(newItems, null)
    }
}
