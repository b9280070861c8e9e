package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.profile.likes.UserProfileLikesFragmentViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class LikesDataCallback(
    private val viewModel: UserProfileLikesFragmentViewModel,
    private val callback: DataCallback<AwemeItem>
) :
    PageCallback {
    override fun onLoaded(data: List<Aweme>, cursor: Long, hasMore: Boolean) {
        // Each Aweme is wrapped in AwemeItem.
        val artifactList = data.map { AwemeItem(it) }
        // cursor and hasMore are stored before the callback, so onSuccess already sees the new
        // values.
        viewModel.cursor = cursor
        viewModel.hasMore = hasMore
        callback.onSuccess(artifactList, hasMore)
    }

    override fun onFail(e: Exception?) {
        callback.onFail(e)
    }
}
