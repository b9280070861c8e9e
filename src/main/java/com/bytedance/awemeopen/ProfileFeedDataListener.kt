/*
 * Passes one loaded page of profile feed items to a DataCallback, first saving the paging state on
 * the view model.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedFragmentViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class ProfileFeedDataListener(
    private val viewModel: AosUserProfileFeedFragmentViewModel,
    private val callback: DataCallback<AwemeViewState>
) : PageCallback {
    override fun onLoaded(data: List<Aweme>, minCursor: Long, hasMore: Boolean) {
        // The cursor and hasMore are stored before onSuccess runs, so the callback already sees
        // the next page's state.
        val awemeItems = data.map { AwemeItem(it) }
        viewModel.cursor = minCursor
        viewModel.hasMore = hasMore
        callback.onSuccess(awemeItems, hasMore)
    }

    override fun onFail(e: Exception?) {
        callback.onFail(e)
    }
}
