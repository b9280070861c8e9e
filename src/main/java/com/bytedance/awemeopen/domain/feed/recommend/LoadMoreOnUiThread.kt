/*
 * Runs on the UI thread with the fetched feed result and hands it to onResult with the load-more
 * success and error handlers.
 */
package com.bytedance.awemeopen.domain.feed.recommend

import com.bytedance.awemeopen.ApiResult2
import com.bytedance.awemeopen.FeedResponse

class LoadMoreOnUiThread(val action: LoadMoreAction,
                         private val result: ApiResult2<FeedResponse>) : Function0<Unit> {
    override fun invoke() {
        result.onResult(LoadMoreSuccessHandler(this),
            LoadMoreErrorHandler(this))
    }
}
