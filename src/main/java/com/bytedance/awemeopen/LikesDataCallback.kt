package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.profile.likes.UserProfileLikesFragmentViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class LikesDataCallback(
    private val viewModel: UserProfileLikesFragmentViewModel,
    private val callback: DataCallback
) :
    PageCallback {
    override fun onLoaded(data: List<Aweme>, cursor: Long, hasMore: Boolean) {
        // Each Aweme is wrapped in AwemeViewState.
        val artifactList = data.map { AwemeViewState(it) }
        // cursor and hasMore are stored before the callback, so onDataLoaded already sees the new
        // values.
        viewModel.cursor = cursor
        viewModel.hasMore = hasMore
        callback.onDataLoaded(artifactList, hasMore)
    }

    override fun onFail(e: Exception) {
        callback.onFail(e)
    }
}
