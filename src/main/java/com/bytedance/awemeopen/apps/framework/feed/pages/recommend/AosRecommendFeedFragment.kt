/*
 * Runs the recommend feed as a vertical pager. It picks a view type for each item (ad, video, live
 * or image) and builds every item holder through one factory that shares this fragment's helpers.
 * The seek bar, pre-render, slide-report and auto-play helpers listen to the pager from onBind to
 * onUnBind. Player status listeners and a registry entry under pageKey are added in onViewCreated
 * and removed in onDestroyView. A stay-time recorder opens in onStart, closes in onStop, counts
 * selected cards and reports in onDestroyView. The fragment also controls whether the parent home
 * fragment's horizontal pager may scroll: refreshing and ad items lock it.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.bytedance.awemeopen.AdProviderFactory
import com.bytedance.awemeopen.AwemeCompatChecker
import com.bytedance.awemeopen.EventReportSwitch
import com.bytedance.awemeopen.FeedPageConfig2
import com.bytedance.awemeopen.FeedViewHolderFactory
import com.bytedance.awemeopen.NotchHelper
import com.bytedance.awemeopen.PendantController
import com.bytedance.awemeopen.PlaybackStats2
import com.bytedance.awemeopen.PlayerRegistry
import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.home.AosFeedsHomeFragment
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.helper.SlideEventReportHelper
import com.bytedance.awemeopen.apps.framework.feed.ui.seekbar.FeedSeekBarHelper
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosFeedPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.player.AutoPlayHelper
import com.bytedance.awemeopen.apps.framework.player.VideoPreRenderHelper
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.ad.AdScene
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.export.api.feed.pages.recommend.IRecFeedFragment
import com.bytedance.awemeopen.infra.base.live.AoLive
import com.bytedance.awemeopen.infra.base.log.AoLogger

class AosRecommendFeedFragment : AosFeedPagerListFragment<AosRecFeedFragmentViewModel>(),
    IRecFeedFragment {

    /**
     * Joins the creation time and the identity hash, so two instances get separate keys in
     * PlayerRegistry. The same key is used by putPlayerController, putAweme and removePage.
     */
    private val pageKey = "AosRecommendFeedFragment_${System.currentTimeMillis()}_${hashCode()}"

    private var pendantHelper: PendantController? = null

    /**
     * Lazy because it needs a context and the view model. The first access must come after both
     * exist, which means after the fragment is attached and createViewModel has run.
     */
    private val feedSeekBarHelper: FeedSeekBarHelper by lazy {
        FeedSeekBarHelper(requireContext(), vm.playerHelper)
    }

    // 预渲染
    private val videoPreRenderHelper: VideoPreRenderHelper by lazy {
        VideoPreRenderHelper(vm.playerHelper.sharedPlayer)
    }

    private val videoSlideEventReportHelper: SlideEventReportHelper by lazy {
        SlideEventReportHelper(vm)
    }

    /**
     * Lazy because it reads viewPager and vm. It must not be touched before the pager exists.
     */
    private val autoPlayHelper: AutoPlayHelper by lazy {
        AutoPlayHelper(viewPager, vm, AosExtConfig.service.getAutoPlayConfig())
    }

    /**
     * showBottomBar and hideBottomBar come from the same switch, so they are always opposite. Both
     * bar configs stay null when no page style is configured.
     */
    private val feedPageConfig: FeedPageConfig2 by lazy {
        FeedPageConfig2().also {
            val pageStyle = AosExtConfig.service.getFeedPageStyle()
            it.topBarConfig = pageStyle?.getTopBarConfig()
            it.bottomBarConfig = pageStyle?.getBottomBarConfig()
            it.showBottomBar = !AosExtConfig.service.isHideBottomBar()
            it.hideBottomBar = AosExtConfig.service.isHideBottomBar()
        }
    }

    override fun viewModelClass(): Class<AosRecFeedFragmentViewModel> {
        return AosRecFeedFragmentViewModel::class.java
    }

    // 返回的类型值与 aosNotAllowedCachedViewType 中的值对应
    override fun aosItemViewType(position: Int, data: AwemeViewState): Int {
        // Order decides ties. An ad gets 4 even if it is also live, and a forced-as-video item
        // gets 1 even if it is live or image. For example, a live ad gives 4, and a forced live
        // item gives 1. Anything unmatched falls back to 1.
        return when {
            vm.adProvider.isAdAweme(data.aweme) -> 4
            AwemeCompatChecker.isForcedAsVideo(data.aweme) -> 1
            AwemeCompatChecker.isLiveType(data.aweme) -> 2
            AwemeCompatChecker.isImageType(data.aweme) -> 3
            else -> 1
        }
    }

    override fun aosCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AosPagerItemViewHolder<AwemeViewState> {
        // Every holder receives the same helper instances and page config, so per-page state in
        // those helpers is shared across items.
        return FeedViewHolderFactory.createViewHolder(
            parent,
            viewType,
            vm,
            activity,
            this,
            feedSeekBarHelper,
            videoPreRenderHelper,
            feedPageConfig,
        )
    }

    override fun aosNotAllowedCachedViewType(): MutableList<Int> {
        // If live views cannot be reused, type 2 (live) is kept out of the view cache. A null live
        // service counts as not reusable.
        return if (AoLive.getService()?.canReuseLiveView() == true) arrayListOf() else arrayListOf(2)
    }

    override fun createViewModel() {
        super.createViewModel()
        // deliverHiddenChanged may run before the view model exists. It stores the value, and this
        // line applies it once vm is ready.
        vm.loadingState.value = deliverHiddenChangedCache
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posting defers the seek bar layout to a later message on the root view's queue, not the
        // current call.
        fragmentRootView.post {
            feedSeekBarHelper.layout(
                fragmentRootView as ViewGroup,
                NotchHelper.getTopInset(
                    requireActivity(),
                    vm.feedPageConfig.fullScreen,
                    vm.feedPageConfig.bottomMarginPxIfNotFullScreen,
                )
            )
        }

        vm.attachAutoPlayHelper(autoPlayHelper)
        // Pulling to refresh pauses auto-play. Release and reset both try to reopen it, and only
        // reset also tells the helper that a refresh happened.
        setRefreshLoadingListener(object : AosPagerListFragment.RefreshLoadingListener {

            override fun onPullReset() {
                autoPlayHelper.tryReOpenAutoPlay()
                autoPlayHelper.notifyRefresh()
            }

            override fun onPullRelease() {
                autoPlayHelper.tryReOpenAutoPlay()
            }

            override fun onPullStart() {
                autoPlayHelper.closeAutoPlay()
            }
        })
    }

    override fun onBind() {
        super.onBind()
        // The ad provider is sized from the current view, and each dimension is 0 when there is no
        // view.
        val adProvider = AoServiceManager.get(AdProviderFactory::class.java).createAd(
            requireContext(),
            AdScene.FIT_CONTAINER,
            this@AosRecommendFeedFragment.view?.width ?: 0,
            this@AosRecommendFeedFragment.view?.height ?: 0
        )
        vm.adProvider = adProvider
        feedSeekBarHelper.create()
        // While the user drags the seek bar, auto-play is closed. It is retried when the drag
        // ends.
        feedSeekBarHelper.setFeedSeekBarCallback(object :
            FeedSeekBarHelper.SeekBarCallback {
            override fun onTrackingStart() {
                autoPlayHelper.closeAutoPlay()
            }

            override fun onTrackingStop() {
                autoPlayHelper.tryReOpenAutoPlay()
            }
        })
        // These four listeners must match the removals in onUnBind one for one.
        with(viewPager) {
            addOnPageChangeListener(feedSeekBarHelper)
            addOnPageChangeListener(videoPreRenderHelper)
            addOnPageChangeListener(videoSlideEventReportHelper)
            addOnPageChangeListener(autoPlayHelper)
        }
        (parentFragment as? AosFeedsHomeFragment)?.setRtlViewPagerScrollable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pendant is removed as a status listener before it is detached, so it gets no more
        // player callbacks.
        pendantHelper?.let {
            vm.playerHelper.removePlayStatusListener(it)
            it.detachPendant()
        }
        // 清理播放监听
        vm.playerHelper.removePlayStatusListener(PlayerRegistry)
        // Drops everything stored under this page's key by putPlayerController and putAweme.
        PlayerRegistry.removePage(pageKey)
        feedSeekBarHelper.destroy()
        vm.playerHelper.removePlayStatusListener(videoPreRenderHelper)
        videoPreRenderHelper.destroy()

        // 结束本次停留计时并上报
        val recoder = recommendPageTimeEventRecoder
        val context = context
        val aweme = aweme
        // Read here so the report includes videos advanced by auto-play during this view's life.
        val autoplayVideoCount = autoPlayHelper.getAutoplayVideoCount()
        AoLogger.d(recoder.TAG, "onPageDisappear")
        val shouldReport = EventReportSwitch.Checker.shouldReport(context)
        // onStop, which always comes before this, has closed the open interval.
        // Reports only when the switch allows it, the fragment still has a context and there is a
        // current item; a missing author gives an empty uid and "not following".
        if (shouldReport && context != null && aweme != null) {
            val stayDuration = recoder.stayDuration
            val cardCount = recoder.cardCount
            val firstGroupId = recoder.firstGroupId
            val service = AoServiceManager.get(IEventReportService::class.java)
            val authorUid = aweme.author?.uid ?: ""
            val aid = aweme.aid ?: ""
            val logPb = aweme.logPb?.imprId ?: ""
            val enterMethod = AosEventReporter.getEnterMethod(aweme)
            service.reportStayPageLinkResult(
                "homepage_hot",
                authorUid,
                aid,
                logPb,
                enterMethod,
                aweme.author?.isFollower() ?: false,
                stayDuration,
                cardCount,
                firstGroupId ?: "",
                autoplayVideoCount,
                null
            )
        }
    }

    override fun onFeedSelected(position: Int, model: AwemeViewState) {
        feedSeekBarHelper.onFeedUpdate(model.aweme)
        pendantHelper?.let {
            it.pendant.onVideoSelect(model.aweme.aid)
        }
        // 统计划过的卡片数并记录第一个卡片的 aid
        val recoder = recommendPageTimeEventRecoder
        val card: Aweme? = model.aweme
        // Each non-null selection adds one card. firstGroupId is set only while it is null or
        // empty. For example, selecting aids A, B, then A again gives cardCount 3 and firstGroupId
        // A.
        if (card != null) {
            recoder.cardCount++
            if (recoder.firstGroupId.isNullOrEmpty()) {
                recoder.firstGroupId = card.aid
            }
        }
        PlayerRegistry.putAweme(pageKey, model.aweme)
        // An ad item blocks horizontal swiping in the parent pager, and any other item allows it.
        if (vm.adProvider.isAdAweme(model.aweme)) {
            (parentFragment as? AosFeedsHomeFragment)?.setRtlViewPagerScrollable(false)
        } else {
            (parentFragment as? AosFeedsHomeFragment)?.setRtlViewPagerScrollable(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // The pendant is hidden while paused and shown again in onResume.
        pendantHelper?.hidePendant()
        // 暂停时不用预渲染
        videoPreRenderHelper.couldNotVideoPreRender()
    }

    override fun onRefresh() {
        // Swiping to the parent's other pages stays locked during a refresh until onRefreshFail or
        // the next selection unlocks it.
        super.onRefresh()
        (parentFragment as? AosFeedsHomeFragment)?.setRtlViewPagerScrollable(false)
    }

    override fun onRefreshFail(cached: Boolean) {
        super.onRefreshFail(cached)
        // A failure that still has cached data leaves the lock in place.
        if (!cached) {
            // 刷新失败后，判断当前视频是广告则还是不允许左滑
            val data = vm.liveState.value!!.initialData
            val lastPosition = vm.getCurrentPosition()
            // Guards against an empty list or a stale position. For example, position 5 with 3
            // items leaves the lock on.
            if (data.isNotEmpty() && lastPosition in data.indices) {
                val item = data[lastPosition]
                if (vm.adProvider.isAdAweme(item.aweme)) return
                (parentFragment as? AosFeedsHomeFragment)?.setRtlViewPagerScrollable(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pendantHelper?.showPendant()
        // 是否允许预渲染
        videoPreRenderHelper.couldVideoPreRender()
    }

    override fun onStart() {
        super.onStart()
        val recoder = recommendPageTimeEventRecoder
        AoLogger.d(recoder.TAG, "onPageShow")
        // Opens the stay timer that onStop closes and onDestroyView reports.
        recoder.startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        val recoder = recommendPageTimeEventRecoder
        // startTime of 0 means no open interval. Closing adds the interval to earlier time, e.g.
        // start 1000, now 4000, earlier 2000 gives 5000 ms.
        if (recoder.startTime != 0L) {
            recoder.stayDuration = System.currentTimeMillis() - recoder.startTime + recoder.stayDuration
            recoder.startTime = 0L
        }
    }

    override fun onUnBind() {
        super.onUnBind()
        // Mirrors the registrations in onBind, so a later bind does not stack duplicate listeners.
        with(viewPager) {
            removeOnPageChangeListener(feedSeekBarHelper)
            removeOnPageChangeListener(videoPreRenderHelper)
            removeOnPageChangeListener(videoSlideEventReportHelper)
            removeOnPageChangeListener(autoPlayHelper)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pendant is created only when a callback is configured. Its lambda reads aweme each
        // time it is called, so it always sees the current item.
        AosExtConfig.service.getPendantCallback()?.let {
            pendantHelper = PendantController(it, this, view as FrameLayout) {
                aweme
            }
            pendantHelper?.attachPendant()
            vm.playerHelper.addPlayStatusListener(pendantHelper!!)
        }
        // Registered for every view and removed in onDestroyView. The registry also gets the
        // player under pageKey.
        vm.playerHelper.addPlayStatusListener(PlayerRegistry)
        vm.playerHelper.addPlayStatusListener(videoPreRenderHelper)
        PlayerRegistry.putPlayerController(pageKey, vm.playerHelper)
    }

    /**
     * Holds the last hidden flag so createViewModel can apply it to loadingState later.
     */
    private var deliverHiddenChangedCache: Boolean = false
    override fun deliverHiddenChanged(hidden: Boolean) {
        deliverHiddenChangedCache = hidden
        // Without this check, vm would be accessed before creation. The cached value covers that
        // case.
        if (vmIsInitialized()) {
            vm.loadingState.value = hidden
        }
    }

    /**
     * A fragment field, not tied to the view, so its counters persist across view recreations of
     * the same instance.
     */
    private val recommendPageTimeEventRecoder = PlaybackStats2()
    override fun fragment(): Fragment = this
}
