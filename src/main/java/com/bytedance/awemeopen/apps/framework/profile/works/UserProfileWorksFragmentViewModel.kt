/*
 * Loads a user's works page by page through FeedService, keyed by userSecUid. A refresh always
 * starts at cursor 0 and goes through UserWorksLoadCallback, while a load-more uses the stored
 * cursor and WorksDataCallback. Each request asks for an ad item and, when the photo config
 * enables photos, a banner item. Every result passes through SecUidGuardedCallback before it
 * reaches the list callback.
 */
package com.bytedance.awemeopen.apps.framework.profile.works

import com.bytedance.awemeopen.AdFeedItem
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.BannerFeedItem
import com.bytedance.awemeopen.DataCallback
import com.bytedance.awemeopen.FeedService
import com.bytedance.awemeopen.BaseConfig
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.PageCallback
import com.bytedance.awemeopen.PageRequest
import com.bytedance.awemeopen.WorksDataCallback
import com.bytedance.awemeopen.UserWorksLoadCallback
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.apps.framework.framework.recyclerview.FeedRecyclerListViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class UserProfileWorksFragmentViewModel : FeedRecyclerListViewModel() {
    var hasMore = false
    var cursor: Long = 0
    var isEnterLive: Boolean = false
    var userSecUid = ""
    var enterAid = ""
    var hideLongPressTab: Boolean = false
    /**
     * Page size for the next request; the works fragment changes it for a recently-see lookup and
     * sets it back to 20 afterwards.
     */
    var pageCount = 20
    override fun requestData(
        isRefresh: Boolean,
        callback: DataCallback<AwemeItem>
    ) {
        if (isRefresh) {
            AoServiceManager.get(FeedService::class.java).getArticleList(AoContext.getApplication(), PageRequest().apply {
                query = userSecUid
                this.pageSize = this@UserProfileWorksFragmentViewModel.pageCount
                this.cursor = 0
                // The list is rebuilt for each request, so a change in the photo config takes
                // effect on the next page.
                items = mutableListOf<BaseConfig>().apply {
                    add(AdFeedItem())
                    AosExtConfig.service.getPhotoConfig()?.also { config ->
                        if (config.isEnablePhoto) {
                            add(BannerFeedItem())
                        }
                    }
                }
            }, SecUidGuardedCallback(userSecUid, UserWorksLoadCallback(this, callback)))
        } else {
            AoServiceManager.get(FeedService::class.java).getArticleList(AoContext.getApplication(), PageRequest().apply {
                query = userSecUid
                this.pageSize = this@UserProfileWorksFragmentViewModel.pageCount
                this.cursor = this@UserProfileWorksFragmentViewModel.cursor
                items = mutableListOf<BaseConfig>().apply {
                    add(AdFeedItem())
                    AosExtConfig.service.getPhotoConfig()?.also { config ->
                        if (config.isEnablePhoto) {
                            add(BannerFeedItem())
                        }
                    }
                }
            }, SecUidGuardedCallback(userSecUid, WorksDataCallback(this, callback)))
        }

    }

    // Drops results that belong to a user other than the one currently shown
    inner class SecUidGuardedCallback(
        private val inputSecUid: String,
        private val callback: PageCallback?
    ) :
        PageCallback {
        override fun onLoaded(data: List<Aweme>, cursor: Long, hasMore: Boolean) {
            // If the shown user changed in the meantime, for example a request for secUid A while
            // userSecUid is now B, the result or failure is dropped and the list callback is never
            // called.
            if (inputSecUid == userSecUid && callback != null) {
                callback.onLoaded(data, cursor, hasMore)
            }
        }

        override fun onFail(e: Exception?) {
            if (inputSecUid == userSecUid && callback != null) {
                callback.onFail(e)
            }
        }
    }


}
