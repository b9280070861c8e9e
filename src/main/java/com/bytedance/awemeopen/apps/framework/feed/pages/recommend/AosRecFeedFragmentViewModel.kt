/*
 * Supplies the recommended feed to a paged list, handling refreshes, load-more requests and player
 * preloading for the list named homepage_hot. refreshData first tries to serve the entry cached
 * under pageId in AwemeCacheHolder. On a miss it falls back to doRefresh, which asks
 * IRecFeedService for fresh items. Both paths clear pageId and pageType once items arrive and end
 * in handleCachedAwemes, which turns the awemes into view states, preloads the compatible ones
 * into the shared player and hands the states to the callback. Every fetch first increments
 * fetchCount through reportStartFetch, and adProvider must be assigned before any request because
 * both request paths read its extra params.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend

import android.app.Application
import android.os.SystemClock
import android.widget.Toast

import com.bytedance.awemeopen.AdExtraProvider
import com.bytedance.awemeopen.AdFeedItem
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.AwemeCacheHolder
import com.bytedance.awemeopen.AwemeCompatChecker
import com.bytedance.awemeopen.AwemePreloadManager
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.BannerFeedItem
import com.bytedance.awemeopen.BaseConfig
import com.bytedance.awemeopen.DataCallback
import com.bytedance.awemeopen.FeedDataCallback
import com.bytedance.awemeopen.ForwardLoadCallback
import com.bytedance.awemeopen.InitialOrRefreshCallback
import com.bytedance.awemeopen.LiveFeedItem
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.RequestConfig
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosFeedPullType
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.common.service.feed.recommend.IRecFeedService
import com.bytedance.awemeopen.domain.base.template.ListCallback
import com.bytedance.awemeopen.export.api.preload.AosAwemePreloadModel
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.live.AoLive
import com.bytedance.awemeopen.infra.base.player.PlayRequest
import com.bytedance.awemeopen.infra.base.player.PlayState

class AosRecFeedFragmentViewModel :
    FeedPagerListViewModel() {
    /**
     * Counts started fetches across refreshes and load-mores; it is incremented before each
     * report, so the first fetch reports 1.
     */
    var fetchCount = 0
    override fun refreshData(callback: InitialOrRefreshCallback<AwemeViewState>) {
        val key = pageId
        // Without a pageId there is no cache entry to look up, and no preload-consume report is
        // sent.
        if (key.isNullOrEmpty()) {
            doRefresh(callback, pageId, null)
        } else {
            val start = SystemClock.elapsedRealtime()
            // Stays 0 on a cache hit; 1 means nothing was cached under the key, and 2 means an
            // entry existed but failed isValid.
            var missReasonType = 0
            val cachedAwemes = ArrayList<Aweme>()
            val preloadModels = mutableListOf<AosAwemePreloadModel>()
            AwemeCacheHolder.run {
                // get
                var cacheModel = this[key]
                if (cacheModel == null) {
                    missReasonType = 1
                } else if (cacheModel.isValid()) {
                    val aweme = cacheModel.data as Aweme
                    cachedAwemes.add(aweme)
                } else {
                    // A stale entry is removed and queued for a fresh preload, and this refresh
                    // still falls through to the network request below.
                    missReasonType = 2
                    preloadModels.add(AosAwemePreloadModel(key))
                    remove(key)
                }
            }
            if (preloadModels.size > 0) {
                AwemePreloadManager.preload(preloadModels)
            }
            if (cachedAwemes.size > 0) {
                // Cleared so that a later refresh does not take the cache path again for the same
                // entry.
                pageId = null
                pageType = null
                handleCachedAwemes(cachedAwemes, key, callback)
                val durationCache = SystemClock.elapsedRealtime() - start
                // Reports a cache hit with the time since start, which covers the lookup and
                // handing the list to the callback.
                AoServiceManager.get(IEventReportService::class.java)
                    .reportPreloadDataConsume(key, true, durationCache, missReasonType, null)
                return
            } else {
                // The lambda runs only when the request succeeds, so a failure sends no consume
                // report; missReasonType can only be 1 or 2 at this point.
                doRefresh(callback, pageId) {
                    val durationInterface = SystemClock.elapsedRealtime() - start
                    AoServiceManager.get(IEventReportService::class.java).reportPreloadDataConsume(
                        key,
                        false,
                        durationInterface,
                        missReasonType,
                        null
                    )
                }
            }
        }
    }

    override fun loadMoreData(callback: DataCallback<AwemeViewState>) {
        reportStartFetch()
        val viewModel = this
        val service: IRecFeedService = AoServiceManager.get(IRecFeedService::class.java)
        val application = AoContext.getApplication()
        val requestConfig = RequestConfig()
        // Load-more always uses the LOAD_MORE level and sets neither url nor method, unlike
        // doRefresh.
        requestConfig.level = AosFeedPullType.LOAD_MORE.pullType
        // Processors are AdFeedItem always, LiveFeedItem when live is enabled, and BannerFeedItem
        // when a photo config exists and enables photos; with live off and photos on, the list is
        // Ad then Banner.
        val processors = mutableListOf<BaseConfig>()
        processors.add(AdFeedItem())
        if (AoLive.isLiveEnabled()) {
            processors.add(LiveFeedItem())
        }
        AosExtConfig.service.photoConfig?.let {
            if (it.isEnablePhoto) {
                processors.add(BannerFeedItem())
            }
        }
        requestConfig.processors = processors
        // adProvider is lateinit, so reading it here throws if it was never assigned.
        requestConfig.headers = adProvider.getExtraParams()
        service.loadMore(application, requestConfig, FeedDataCallback(viewModel, callback))
    }

    /**
     * Does nothing, so a forward-load callback passed here is never answered.
     */
    override fun loadForwardData(callback: ForwardLoadCallback<AwemeViewState>) {}

    fun doRefresh(
        callback: InitialOrRefreshCallback<AwemeViewState>,
        key: String?,
        callAfterCacheMiss: (() -> Unit)?
    ) {
        reportStartFetch()
        val service: IRecFeedService = AoServiceManager.get(IRecFeedService::class.java)
        val application = AoContext.getApplication()
        val requestConfig = RequestConfig()
        requestConfig.method = pageType
        requestConfig.url = key
        // The level depends on the ordinal of the current list state: 7 selects PULL_TO_REFRESH,
        // while 4 and every other value select INIT_LOADING; liveState must hold a value, or the
        // !! throws.
        requestConfig.level = when (liveState.value!!.state.ordinal) {
            4 -> AosFeedPullType.INIT_LOADING.pullType
            7 -> AosFeedPullType.PULL_TO_REFRESH.pullType
            else -> AosFeedPullType.INIT_LOADING.pullType
        }
        val processors = mutableListOf<BaseConfig>()
        processors.add(AdFeedItem())
        if (AoLive.isLiveEnabled()) {
            processors.add(LiveFeedItem())
        }
        AosExtConfig.service.photoConfig?.let {
            if (it.isEnablePhoto) {
                processors.add(BannerFeedItem())
            }
        }
        requestConfig.processors = processors
        requestConfig.headers = adProvider.getExtraParams()
        service.refreshFeed(application, requestConfig, object : ListCallback<Aweme> {
            override fun onFail(ex: Exception?) {
                callback.onFail(ex)
            }

            // The cache-miss report runs before the list is handled, and pageId and pageType are
            // cleared so that the next refresh is a plain one.
            override fun onSuccess(data: List<Aweme>) {
                callAfterCacheMiss?.invoke()
                pageId = null
                pageType = null
                handleCachedAwemes(data, key, callback)
            }
        })
    }

    fun handleCachedAwemes(
        list: List<Aweme>,
        key: String?,
        callback: InitialOrRefreshCallback<AwemeViewState>
    ) {
        // When a specific entry was requested but the first returned item has a different aid, for
        // example key 123 and first aid 456, a toast tells the user it was filtered and
        // autoPlayEnabled is set; an empty list skips this check.
        if (!key.isNullOrEmpty() && list.isNotEmpty() && key != list[0].aid) {
            AoToast.makeText(
                AoContext.getApplication(),
                R.string.aos_enter_video_aid_been_filtered_tip,
                Toast.LENGTH_SHORT
            ).show()
            autoPlayEnabled = true
        }
        val viewStates = ArrayList<AwemeViewState>(list.size)
        for (aweme in list) {
            viewStates.add(AwemeViewState(aweme))
        }
        // Preloading is requested without the immediate flag, after the states are built and
        // before the callback receives them.
        preloadPlayers(list, false)
        callback.onSuccess(viewStates, false, true)
    }

    fun preloadPlayers(list: List<Aweme>, preloadImmediately: Boolean) {
        val compatibleAwemes = ArrayList<Aweme>()
        for (aweme in list) {
            // Incompatible awemes are left out of preloading but still appear in the view states
            // built by handleCachedAwemes.
            if (AwemeCompatChecker.instance.isCompatible(aweme)) {
                compatibleAwemes.add(aweme)
            }
        }
        val playRequests = ArrayList<PlayRequest>(compatibleAwemes.size)
        for (aweme in compatibleAwemes) {
            playRequests.add(playerHelper.toPlayRequest(aweme))
        }
        // Once the shared player is released, nothing is queued and the requests built above are
        // discarded.
        if (playerHelper.sharedPlayer.getPlayState() != PlayState.STATE_RELEASE) {
            playerHelper.sharedPlayer
                .preload(playRequests, preloadImmediately, "homepage_hot")
        }
    }

    fun reportStartFetch() {
        val listName = "homepage_hot"
        // The counter is shared by refreshData and loadMoreData, so the reported count grows
        // across both kinds of fetch.
        fetchCount += 1
        AoServiceManager.get(IEventReportService::class.java).reportStartFetchFeedInterface(
            listName,
            fetchCount,
            AoLive.isLiveEnabled(),
            null
        )
    }

    /**
     * 视频位
     */
    override fun getRequestKey() = "homepage_hot"


    /**
     * 广告extra数据提供
     */
    lateinit var adProvider: AdExtraProvider

}
