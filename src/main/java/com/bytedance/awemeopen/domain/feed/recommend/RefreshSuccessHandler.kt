/*
 * Replaces the filter's shared item list with the filtered refresh page and passes that same list
 * to callback.
 */
package com.bytedance.awemeopen.domain.feed.recommend

import com.bytedance.awemeopen.FeedResponse

class RefreshSuccessHandler(
    private val owner: RefreshOnUiThread
) : Function1<FeedResponse, Unit> {
    override fun invoke(data: FeedResponse) {
        val awemes = data.awemeList ?: ArrayList()
        // 透传logPb
        awemes.forEach { it.logPb = data.logPb }

        val action = owner.action
        val filtered = action.filter.filterAwemes(awemes, action.params)
        // Clearing first means a null or empty awemeList leaves items empty and callback receives
        // an empty list.
        action.filter.filterHelper.items.clear()
        action.filter.filterHelper.items.addAll(filtered)
        action.callback.invoke(filtered, null)
    }
}
