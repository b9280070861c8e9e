/*
 * Supplies pages of profile videos to the pager's view model base. A refresh returns the items
 * handed over from the profile page when there are any. Otherwise it fetches the first page from
 * cursor 0 and stores the returned cursor and hasMore. Loading more continues from the stored
 * cursor through ProfileFeedDataListener. fetchAwemes chooses between the article and favourite
 * lists by listMode.
 */
package com.bytedance.awemeopen.apps.framework.feed.profile

import android.content.Context
import com.bytedance.awemeopen.AdFeedItem
import com.bytedance.awemeopen.AosPhotoConfig
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.BannerFeedItem
import com.bytedance.awemeopen.BaseConfig
import com.bytedance.awemeopen.DataCallback
import com.bytedance.awemeopen.FeedService
import com.bytedance.awemeopen.ForwardLoadCallback
import com.bytedance.awemeopen.InitialOrRefreshCallback
import com.bytedance.awemeopen.PageCallback
import com.bytedance.awemeopen.PageRequest
import com.bytedance.awemeopen.ProfileFeedDataListener
import com.bytedance.awemeopen.ProfileListState
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.context.AoContext

class AosUserProfileFeedFragmentViewModel : FeedPagerListViewModel() {
    /**
     * The service is looked up once, when the view model is constructed.
     */
    val feedService: FeedService = AoServiceManager.get(FeedService::class.java)
    var pageSize: Int = 20
    var cursor: Long = 0
    var hasMore: Boolean = false
    var userId = ""
    var listMode: ProfileListState.ProfileTab? = null

    var selectedIndex: Int = 0
    var selectedItem: AwemeViewState? = null
    var items = mutableListOf<AwemeViewState>()

    override fun getRequestKey() = "others_homepage"

    override fun refreshData(callback: InitialOrRefreshCallback<AwemeViewState>) {
        loadFeed(callback)
    }

    fun loadFeed(callback: InitialOrRefreshCallback<AwemeViewState>) {
        // The callback gets a fresh ArrayList copy, so it never holds the items list itself. The
        // reported hasMore is the value taken over from the profile page.
        if (items.size > 0) {
            ArrayList<AwemeViewState>(items.size).apply {
                items.forEach { value -> add(value) }
            }.also {
                callback.onSuccess(it, false, hasMore)
            }
        } else {
            // The first network page always starts at cursor 0. Loaded results are handed to the
            // callback but not added to items.
            fetchAwemes(AoContext.getApplication(), userId, pageSize, 0, object : PageCallback {
                override fun onLoaded(data: List<Aweme>, cursor: Long, hasMore: Boolean) {
                    val result = ArrayList<AwemeViewState>(data.size).apply {
                        data.forEach { value -> add(AwemeViewState(value)) }
                    }
                    // Storing the returned position lets loadMoreData continue from it. For
                    // example, a returned cursor of 20 makes the next fetch start at 20.
                    this@AosUserProfileFeedFragmentViewModel.cursor = cursor
                    this@AosUserProfileFeedFragmentViewModel.hasMore = hasMore
                    callback.onSuccess(
                        result,
                        false,
                        hasMore
                    )
                }

                override fun onFail(exception: Exception?) {
                    callback.onFail(exception)
                }
            })
        }
    }

    override fun loadMoreData(callback: DataCallback<AwemeViewState>) {
        // The stored userId, pageSize and cursor are passed, together with this view model, to the
        // listener that wraps the callback.
        fetchAwemes(AoContext.getApplication(), userId, pageSize, cursor, ProfileFeedDataListener(this, callback))
    }

    /**
     * Left empty, so loading earlier items never calls the callback.
     */
    override fun loadForwardData(callback: ForwardLoadCallback<AwemeViewState>) {
    }

    fun fetchAwemes(context: Context, userId: String, pageSize: Int, cursor: Long, callback: PageCallback) {
        when(listMode){
            ProfileListState.ProfileTab.ProfileTabFirstVariant -> {
                // The two tab branches build the same request and differ only in the service
                // method they call.
                feedService.getArticleList(context, PageRequest().apply {
                    query = userId
                    this.pageSize = pageSize
                    this.cursor = cursor
                    // Each request always includes an ad item. A banner item is added only when a
                    // photo config exists and isEnablePhoto is true.
                    items = mutableListOf<BaseConfig>().apply {
                        add(AdFeedItem())
                        val photoConfig: AosPhotoConfig? = AosExtConfig.service.getPhotoConfig()
                        if (photoConfig != null && photoConfig.isEnablePhoto) {
                            add(BannerFeedItem())
                        }
                    }
                }, callback)
            }
            ProfileListState.ProfileTab.ProfileTabSecondVariant -> {
                feedService.getFavouriteList(context, PageRequest().apply {
                    query = userId
                    this.pageSize = pageSize
                    this.cursor = cursor
                    items = mutableListOf<BaseConfig>().apply {
                        add(AdFeedItem())
                        val photoConfig: AosPhotoConfig? = AosExtConfig.service.getPhotoConfig()
                        if (photoConfig != null && photoConfig.isEnablePhoto) {
                            add(BannerFeedItem())
                        }
                    }
                }, callback)
            }
            // With no tab set, no request is made and the given callback is never called.
            null -> {}
        }
    }
}
