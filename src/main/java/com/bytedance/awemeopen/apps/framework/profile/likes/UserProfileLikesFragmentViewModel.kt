/*
 * Loads a user's liked list in pages of 20 from FeedService, using the current secUid as the
 * query. A refresh always asks from cursor 0, while a load-more passes the stored cursor field.
 * Each request wraps its callback in SecUidCallback, which keeps the secUid that was current when
 * the request was sent. A result that comes back after the fragment has switched to another secUid
 * is dropped, so it never reaches LikesDataCallback.
 */
package com.bytedance.awemeopen.apps.framework.profile.likes

import com.bytedance.awemeopen.AdFeedItem
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.BannerFeedItem
import com.bytedance.awemeopen.DataCallback
import com.bytedance.awemeopen.FeedService
import com.bytedance.awemeopen.LikesDataCallback
import com.bytedance.awemeopen.PageCallback
import com.bytedance.awemeopen.PageRequest
import com.bytedance.awemeopen.BaseConfig
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.framework.recyclerview.FeedRecyclerListViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class UserProfileLikesFragmentViewModel : FeedRecyclerListViewModel() {
    /**
     * Set by the fragment from its arguments.
     */
    @JvmField
    var hideLongPressTab: Boolean = false
    /**
     * Set by the fragment from user info; it is empty until then.
     */
    @JvmField
    var secUid: String = ""
    /**
     * Paging position sent by load-more requests; requestData itself never writes it.
     */
    @JvmField
    var cursor: Long = 0
    @JvmField
    var hasMore: Boolean = false

    override fun requestData(
        refresh: Boolean,
        callback: DataCallback<AwemeItem>
    ) {

        // Refresh always restarts from cursor 0; load-more uses the stored cursor.
        if (refresh) {
            AoServiceManager.get(FeedService::class.java)
                .getFavouriteList(
                    AoContext.getApplication(),
                    PageRequest().apply {
                        // The query sent to the service is the user's secUid.
                        query = this@UserProfileLikesFragmentViewModel.secUid
                        this.pageSize = 20
                        this.cursor = 0
                        // The item config always starts with an AdFeedItem; a BannerFeedItem is
                        // added only when a photo config exists and isEnablePhoto is true.
                        items = (
                            arrayListOf<BaseConfig>(AdFeedItem()).apply {
                                 AosExtConfig.service.getPhotoConfig()?.also {
                                    if (it.isEnablePhoto){
                                        add(BannerFeedItem())
                                    }
                                }
                            }
                        )
                    },
                    SecUidCallback(secUid, LikesDataCallback(this, callback))
                )
        } else {
            AoServiceManager.get(FeedService::class.java)
                .getFavouriteList(
                    AoContext.getApplication(),
                    PageRequest().apply {
                        // Same request as the refresh branch, except the cursor comes from the
                        // field instead of 0.
                        query = this@UserProfileLikesFragmentViewModel.secUid
                        this.pageSize = 20
                        this.cursor = this@UserProfileLikesFragmentViewModel.cursor
                        items = (
                            arrayListOf<BaseConfig>(AdFeedItem()).apply {
                                AosExtConfig.service.getPhotoConfig()?.also {
                                    if (it.isEnablePhoto){
                                        add(BannerFeedItem())
                                    }
                                }
                            }
                        )
                    },
                    SecUidCallback(secUid, LikesDataCallback(this, callback))
                )
        }


    }


    // Forwards results only while the requested secUid is still the current one
    inner class SecUidCallback(inputSecUid: String, @JvmField val callback: PageCallback?) : PageCallback {

        @JvmField
        val secUid: String = inputSecUid

        /**
         * Results pass through only if the secUid captured at request time still matches the view
         * model's current one.
         */
        override fun onLoaded(data: List<Aweme>, cursor: Long, hasMore: Boolean) {
            if (this.secUid == this@UserProfileLikesFragmentViewModel.secUid)
                callback?.onLoaded(data, cursor, hasMore)
        }

        override fun onFail(e: Exception?) {
            if (this.secUid == this@UserProfileLikesFragmentViewModel.secUid)
                callback?.onFail(e)
        }

    }

}
