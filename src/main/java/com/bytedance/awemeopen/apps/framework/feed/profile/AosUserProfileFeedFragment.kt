/*
 * Shows a user's profile videos in a vertical pager, continuing from the list and position the
 * profile page left in ProfileListState. createViewModel copies that shared state into the view
 * model and then resets it, and initScrollToPointItem opens the pager at the copied index. The
 * seek-bar and pre-render helpers are registered as page-change listeners in onBind and removed in
 * onUnBind. They are added as play-status listeners in onViewCreated and released in
 * onDestroyView. Each selected item is posted on the event bus, passed to the seek bar and
 * pendant, and recorded in PlayerRegistry under this instance's pageKey.
 */
package com.bytedance.awemeopen.apps.framework.feed.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.AwemeCompatChecker
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.FeedPageConfig2
import com.bytedance.awemeopen.FeedViewHolderFactory
import com.bytedance.awemeopen.NotchHelper
import com.bytedance.awemeopen.PendantController
import com.bytedance.awemeopen.PlayerRegistry
import com.bytedance.awemeopen.ProfileFeedSelectedIndexEvent
import com.bytedance.awemeopen.ProfileListState
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.ui.seekbar.FeedSeekBarHelper
import com.bytedance.awemeopen.apps.framework.framework.eventbus.LiveDataBus
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosFeedPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.player.VideoPreRenderHelper

class AosUserProfileFeedFragment : AosFeedPagerListFragment<AosUserProfileFeedFragmentViewModel>() {
    /**
     * Time plus hashCode keeps two open profile feeds from sharing PlayerRegistry entries. The key
     * is removed again in onDestroyView.
     */
    private val pageKey =  "AosUserProfileFeedFragment_${System.currentTimeMillis()}_${this.hashCode()}"

    /**
     * The helper is built on first use. requireContext means that first use must happen while the
     * fragment is attached.
     */
    private val feedSeekBarHelper: FeedSeekBarHelper by lazy {
        FeedSeekBarHelper(requireContext(), vm.playerHelper)
    }

    private val videoPreRenderHelper: VideoPreRenderHelper by lazy {
        VideoPreRenderHelper(vm.playerHelper.sharedPlayer)
    }

    /**
     * Built once per fragment. Full-screen mode turns the page title off, so enablePageTitle and
     * fullScreen always hold opposite values.
     */
    private val feedPageConfig: FeedPageConfig2 by lazy {
        FeedPageConfig2().also {
            val feedConfigProvider = AosExtConfig.service.getFeedConfigProvider()
            it.headerProvider = feedConfigProvider?.headerProvider
            it.footerProvider = feedConfigProvider?.footerProvider
            it.enablePageTitle = AosExtConfig.service.isFullScreenMode().not()
            it.fullScreen = AosExtConfig.service.isFullScreenMode()
        }
    }

    companion object {
        const val FragmentTag = "tag_AosUserProfileFeedFragment"
    }

    override fun onUnBind() {
        super.onUnBind()
        // These removals mirror the adds in onBind, so a later bind does not register the same
        // listener twice.
        viewPager.removeOnPageChangeListener(feedSeekBarHelper)
        viewPager.removeOnPageChangeListener(videoPreRenderHelper)
    }

    override fun onBind() {
        super.onBind()
        // This first access also constructs the lazy helper, before it is added as a listener.
        feedSeekBarHelper
            .create()
        viewPager.addOnPageChangeListener(feedSeekBarHelper)
        viewPager.addOnPageChangeListener(videoPreRenderHelper)
    }

    override fun viewModelClass(): Class<AosUserProfileFeedFragmentViewModel> {
        return AosUserProfileFeedFragmentViewModel::class.java
    }

    override fun aosCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AosPagerItemViewHolder<AwemeViewState> {
        return FeedViewHolderFactory.createViewHolder(
            parent,
            viewType,
            vm,
            activity,
            this,
            feedSeekBarHelper,
            videoPreRenderHelper,
            feedPageConfig
        )
    }

    /**
     * Checks run in order, so an aweme that passes several checks gets the first match. For
     * example, one that is both normal and ad maps to 1. Unrecognised items also fall back to the
     * normal type 1.
     */
    override fun aosItemViewType(position: Int, data: AwemeViewState): Int {
        return when {
            AwemeCompatChecker.isNormalAweme(data.aweme) -> 1
            AwemeCompatChecker.isBannerAweme(data.aweme) -> 2
            AwemeCompatChecker.isAdAweme(data.aweme) -> 3
            else -> 1
        }
    }

    /**
     * The list is continued from the profile page, so pull-to-refresh is turned off.
     */
    override fun getPullDownType(): AosPagerListFragment.PullDownType {
        return AosPagerListFragment.PullDownType.NONE
    }

    override fun onFeedSelected(position: Int, model: AwemeViewState) {
        // The event carries the user, the tab and the position, so that listeners can tell which
        // list the index belongs to.
        LiveDataBus.post(ProfileFeedSelectedIndexEvent(vm.userId, vm.listMode, position))

        feedSeekBarHelper.onFeedUpdate(model.aweme)

        pendantHelper?.let { it.pendant.onVideoSelect(model.aweme.aid) }
        PlayerRegistry.putAweme(pageKey, model.aweme)
    }

    /**
     * Stays null when the host supplies no pendant callback, and every later use is null-guarded.
     */
    private var pendantHelper: PendantController? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AosExtConfig.service.getPendantCallback()?.also {
            // The trailing lambda returns the fragment's aweme property whenever the controller
            // asks for it.
            pendantHelper = PendantController(it, this, view as FrameLayout) {
                aweme
            }
            pendantHelper?.attachPendant()
            // The !! cannot fail here because pendantHelper was assigned just above, inside the
            // same also block.
            vm.playerHelper.addPlayStatusListener(pendantHelper!!)
        }

        vm.playerHelper.also {
            it.addPlayStatusListener(PlayerRegistry)
            it.addPlayStatusListener(videoPreRenderHelper)
        }
        // Maps this page's key to its player helper, so the registry can reach the player for this
        // page.
        PlayerRegistry.putPlayerController(pageKey, vm.playerHelper)

    }

    override fun onResume() {
        super.onResume()
        // The pendant and pre-rendering are enabled only while the fragment is resumed, and
        // onPause turns both off.
        pendantHelper?.showPendant()
        videoPreRenderHelper.couldVideoPreRender()
    }

    override fun createViewModel() {
        super.createViewModel()
        vm.apply {
            // Take over the list state left by the profile page, then reset it
            if (items.size == 0) {
                pageSize = ProfileListState.pageSize
                cursor = ProfileListState.cursor
                hasMore = ProfileListState.hasMore
                userId = ProfileListState.profileSecUid
                listMode = ProfileListState.profileTab
                items.clear()
                items.addAll(ProfileListState.profileDatas)
                // The start position comes from ProfileListState.totalCount. With 5 handed-over
                // items and totalCount 3, selectedItem becomes items[3]. With totalCount 7, the
                // bounds check fails and selectedItem stays null while selectedIndex is 7.
                selectedIndex = ProfileListState.totalCount
                if (items.size > 0 && selectedIndex >= 0 && selectedIndex < items.size) {
                    selectedItem = items[selectedIndex]
                }
                // The shared state is reset after copying so that the next profile feed does not
                // pick up this list. addAll already copied the references into items, so clearing
                // profileDatas leaves items intact.
                ProfileListState.profileSecUid = ""
                ProfileListState.profileTab = null
                ProfileListState.pageSize = 20
                ProfileListState.cursor = 0
                ProfileListState.hasMore = false
                ProfileListState.profileDatas.clear()
                ProfileListState.totalCount = 0
            }
        }
    }

    override fun initScrollToPointItem(): Int {
        return vm.selectedIndex
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posting defers the seek-bar layout until the root view's message queue runs. The top
        // inset depends on full-screen mode and the bottom margin.
        fragmentRootView.post {
            feedSeekBarHelper.layout(
                    fragmentRootView as ViewGroup,
                    NotchHelper.getTopInset(
                            requireActivity(),
                            vm.feedPageConfig.fullScreen,
                            vm.feedPageConfig.bottomMarginPxIfNotFullScreen
                    )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        pendantHelper?.hidePendant()
        videoPreRenderHelper.couldNotVideoPreRender()
    }

    override fun onDestroyView() {
        // Teardown reverses the registrations made in onViewCreated, then destroys both helpers.
        super.onDestroyView()
        pendantHelper?.also {
            vm.playerHelper.removePlayStatusListener(it)
            it.detachPendant()
        }
        vm.playerHelper.also {
            it.removePlayStatusListener(PlayerRegistry)
        }
        PlayerRegistry.removePage(pageKey)
        feedSeekBarHelper.destroy()
        vm.playerHelper.removePlayStatusListener(videoPreRenderHelper)
        videoPreRenderHelper.destroy()
    }
}
