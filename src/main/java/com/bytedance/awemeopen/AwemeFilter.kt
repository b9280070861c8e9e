/*
 * Loads recommended feed pages on a background pool and narrows aweme lists by the match flags in
 * FeedParams.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.domain.feed.recommend.LoadMoreAction
import com.bytedance.awemeopen.domain.feed.recommend.RefreshAction
import com.bytedance.awemeopen.infra.base.task.AoPool

class AwemeFilter {
    val filterHelper = FeedListStore()

    /**
     * Both loads run on AoPool's IO executor. The action receives this filter along with params,
     * context and the callback, whose list and exception arguments are both nullable.
     */
    fun refreshFeed(params: FeedParams, context: Context, callback: (List<Aweme>?, Exception?) -> Unit) =
        AoPool.executeIO(RefreshAction(this, params, context, callback))

    fun loadMoreFeed(params: FeedParams, context: Context, callback: (List<Aweme>?, Exception?) -> Unit) =
        AoPool.executeIO(LoadMoreAction(this, params, context, callback))

    // Keeps the awemes that match any of the criteria enabled in params
    fun filterAwemes(awemes: List<Aweme>, params: FeedParams): List<Aweme> {
        // The flags combine with OR. With only matchType101 and matchNonStoryType68 set, a type
        // 101 aweme is kept, a type 68 story is dropped and a type 68 non-story is kept. With no
        // flag set, the result is empty.
        return awemes.filter {
            (params.matchCompat && AwemeCompatChecker.matches(it)) ||
                    (params.matchType101 && it.awemeType == 101) ||
                    (params.matchNonStoryType68 && it.awemeType == 68 && !it.isStory)
        }
    }
}
