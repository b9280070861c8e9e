package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.profile.works.UserProfileWorksFragmentViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class UserWorksLoadCallback(
    val viewModel: UserProfileWorksFragmentViewModel,
    val callback: DataCallback<AwemeItem>
) : PageCallback {
    override fun onLoaded(data: List<Aweme>, cursor: Long, hasMore: Boolean) {
        val items = data.map { AwemeItem(it) }
        // Paging state goes onto the view model before the callback runs, so a load started from
        // onSuccess sees the new cursor.
        viewModel.let {
            it.cursor = cursor
            it.hasMore = hasMore
        }
        callback.onSuccess(items, hasMore)
    }

    override fun onFail(e: Exception?) {
        callback.onFail(e)
    }
}
