/*
 * Bridges a page load to the works list: wraps each Aweme in an AwemeItem, saves cursor and
 * hasMore on the view model, then reports success; failures pass straight through.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.profile.works.UserProfileWorksFragmentViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class WorksDataCallback(
    private val viewModel: UserProfileWorksFragmentViewModel,
    private val callback: DataCallback<AwemeItem>,
) : PageCallback {

    override fun onLoaded(data: List<Aweme>, cursor: Long, hasMore: Boolean) {
        val items = data.map { AwemeItem(it) }
        viewModel.cursor = cursor
        viewModel.hasMore = hasMore
        callback.onSuccess(items, hasMore)
    }

    override fun onFail(exception: Exception?) {
        callback.onFail(exception)
    }
}
