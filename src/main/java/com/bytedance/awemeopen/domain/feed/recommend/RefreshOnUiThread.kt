/*
 * Runs on the UI thread with the fetched feed result and hands it to onResult with the refresh
 * success and error handlers.
 */
package com.bytedance.awemeopen.domain.feed.recommend

import com.bytedance.awemeopen.ApiResult2
import com.bytedance.awemeopen.FeedResponse

class RefreshOnUiThread(val action: RefreshAction,
                        private val result: ApiResult2<FeedResponse>) : Function0<Unit> {
    override fun invoke() {
        result.onResult(RefreshSuccessHandler(this),
            RefreshErrorHandler(this))
    }
}
