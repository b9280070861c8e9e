/*
 * Shows a user profile page whose works and likes lists sit in a view pager inside a damped
 * scrollable layout, with header widgets above them. parseArguments puts the page config into the
 * view model, initView finds the views and sets up the widgets, and onBind binds the header
 * holders and picks one of two data paths. Under AosFeedsHomeFragment the page follows the
 * recommend feed's selected item and the home pager's page; otherwise it fetches user info once
 * and shows load errors in the status view. Observers and listeners added in onBind are removed in
 * onUnBind, partly through feedObserverRemovers. enterAid and enterIsLive hold the feed item the
 * profile was opened from and are passed to the adapter each time they change.
 */
package com.bytedance.awemeopen.apps.framework.profile

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.AosFragmentCreatedEvent
import com.bytedance.awemeopen.CompositeViewHolder
import com.bytedance.awemeopen.LiveRoomInfo
import com.bytedance.awemeopen.ProfileBottomStatusUnit
import com.bytedance.awemeopen.ProfileFollowButton
import com.bytedance.awemeopen.ProfilePageSelectRunnable
import com.bytedance.awemeopen.ProfileTabUnit
import com.bytedance.awemeopen.ProfileTitleBarHolder
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.RecyclerScrollHelper
import com.bytedance.awemeopen.ScrollHelper
import com.bytedance.awemeopen.UserProfileFollowModel
import com.bytedance.awemeopen.UserProfileHeaderHolder
import com.bytedance.awemeopen.UserProfilePgParameters
import com.bytedance.awemeopen.UserStatsViewHolder
import com.bytedance.awemeopen.UserTagsViewHolder
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView
import com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout.DampScrollableLayout
import com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout.UserProfileViewPager
import com.bytedance.awemeopen.apps.framework.base.view.tablayout.DmtTabLayout
import com.bytedance.awemeopen.apps.framework.feed.home.AosFeedsHomeFragment
import com.bytedance.awemeopen.apps.framework.feed.home.FeedHomeContainerViewModel
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecFeedFragmentViewModel
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecommendFeedFragment
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment
import com.bytedance.awemeopen.apps.framework.framework.eventbus.LiveDataBus
import com.bytedance.awemeopen.apps.framework.framework.extension.ViewModelProviderFactory
import com.bytedance.awemeopen.apps.framework.framework.recyclerview.AosRecyclerListFragment
import com.bytedance.awemeopen.apps.framework.profile.likes.UserProfileLikesFragment
import com.bytedance.awemeopen.apps.framework.profile.presenter.UserProfileDampScrollMaxHeightPresenter
import com.bytedance.awemeopen.apps.framework.profile.works.UserProfileWorksFragment
import com.bytedance.awemeopen.export.api.pageconfig.profile.ProfilePageConfig
import com.bytedance.awemeopen.infra.base.live.AoLive
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority
import kotlin.math.roundToInt

/**
 * 个人 Profile 页面的 Fragment
 */
class AosUserProfileFragment: AosBaseFragment<UserProfileViewModel>() , Observer<AosFragmentCreatedEvent> {

    /**
     * Composite of the header holders and the sticky-header presenter, built and bound in onBind
     * and unbound in onUnBind; onUnBind before onBind would throw on this lateinit.
     */
    private lateinit var groupPresenter: CompositeViewHolder<Unit>

    private lateinit var statusView: DmtStatusView
    private lateinit var scrollLayout: DampScrollableLayout
    private lateinit var viewPager: UserProfileViewPager
    private lateinit var tabLayout: DmtTabLayout
    /**
     * Built in onBind, but the onPositionReached lambda set in initView calls it, so that callback
     * must not fire before onBind.
     */
    private lateinit var dampScrollMaxHeightPresenter: UserProfileDampScrollMaxHeightPresenter
    lateinit var adapter: UserProfileWorksContainerAdapter

    /**
     * Aid of the feed item the profile was entered from: taken from the page config at first,
     * later from vm.userCache, and set to an empty string when there is no cached item.
     */
    private var enterAid: String? = null
    /**
     * True when the entry item's awemeType is 101, the same test used for the live branch in
     * onProfileDraggingToShow.
     */
    private var enterIsLive: Boolean = false

    companion object {
        const val FragmentTag = "tag_AosUserProfileFragment"
    }

    internal val TAG = "UserProfileFragment"

    /**
     * Set when parseArguments receives a saved-state bundle; FeedSelectionObserver then skips one
     * cache update and clear, and resets the flag to false.
     */
    internal var isReCreateBySystem: Boolean = false


    // -------------------------- fragment life cycle --------------------------
    override fun parseArguments(bundle: Bundle?) {
        // A non-null bundle here is saved instance state, so the fragment is being recreated
        // rather than opened fresh.
        isReCreateBySystem = (bundle != null)

        val arguments = arguments
        val config = arguments?.getParcelable<ProfilePageConfig>("PROFILE_PAGE_CONFIG_CONFIG_KEY")
        // A missing config falls back to a default ProfilePageConfig for the view model, but
        // enterAid and enterIsLive read the nullable config and become null and false.
        val pageConfig = config ?: ProfilePageConfig()
        vm.profilePageConfig = pageConfig
        vm.userKey.secondary = pageConfig.secUid

        enterAid = config?.aid
        enterIsLive = config?.isLive ?: false
    }

    override fun viewModelClass(): Class<UserProfileViewModel> = UserProfileViewModel::class.java

    override fun layoutRes(): Int = R.layout.aos_fragment_user_profile

    override fun initView() {
        statusView = findViewById(R.id.status_view)
        scrollLayout = findViewById(R.id.scroll_layout)
        viewPager = findViewById(R.id.user_works_viewpage)
        tabLayout = findViewById(R.id.user_profile_tab_layout)

        vm.recentlySeeHelper.bind(findViewById<ViewGroup>(R.id.recently_see_btn))
        vm.recentlySeeHelper.apply {
            enterMethod = {
                vm.secUid
            }
            // Bottom edge of the root view in screen coordinates, e.g. a top at 200 px and a
            // height of 1600 px give 1800; the shared two-slot array is filled in place on each
            // call.
            getBottomY = {
                fragmentRootView.getLocationOnScreen(fragmentRootViewLocation)

                fragmentRootViewLocation[1] + fragmentRootView.height
            }
            // Resets the scroll, makes the sticky presenter re-check its state, then animates from
            // the current offset to the expected one only if they differ.
            onPositionReached = {
                scrollLayout.resetScroll()
                dampScrollMaxHeightPresenter.forceCheckScrollStatusManual()
                if (scrollLayout.expectedY != scrollLayout.currentY) {
                    scrollLayout.smoothScroll(scrollLayout.currentY, scrollLayout.expectedY)
                }
            }
        }

        // initViewPage reads vm.profilePageConfig, so parseArguments must have run before
        // initView.
        initDmtStatusView()
        initScrollableLayout()
        initViewPage()
        initTabLayout()
    }

    /**
     * Consumes back only when scrolling is enabled, which the home pager observer sets on page
     * index 1, and the parent is AosFeedsHomeFragment; it then switches the home pager to page 0.
     */
    override fun onBackPressed(): Boolean {
        if (vm.isScrollEnabled) {
            // only nesting used
            (parentFragment as? AosFeedsHomeFragment)?.let {
                it.changePage(0)
                return true
            }
        }
        return false
    }

    override fun onBind() {
        val userVm = vm

        // Decides the data path below: nested pages follow the feed, standalone pages fetch
        // directly.
        userVm.isHeaderExpanded = isNestingUsed()

        // Cleared before the holders bind so they start from an empty profile instead of a
        // previous user's data.
        userVm.clearProfile()

        // One parameter object is shared by every child holder and by the sticky presenter.
        val params = UserProfilePgParameters(fragmentRootView, userVm, this, requireActivity(),this)

        groupPresenter = CompositeViewHolder(params.fragmentView)

        // 吸顶效果的设置逻辑
        dampScrollMaxHeightPresenter = UserProfileDampScrollMaxHeightPresenter(params)

        // Children are added in display order and bound together by a single bind(Unit); onUnBind
        // unbinds them all through the composite.
        groupPresenter
            .addChild(ProfileTitleBarHolder(params))
            .addChild(UserProfileHeaderHolder(params))
            .addChild(UserStatsViewHolder(params))
            .addChild(UserTagsViewHolder(params))
            .addChild(ProfileFollowButton(params))
            .addChild(ProfileTabUnit(params))
            .addChild(ProfileBottomStatusUnit(params))
            .addChild(dampScrollMaxHeightPresenter)
            .bind(Unit)

        if (userVm.isHeaderExpanded) {
            observeFeedChangedForNesting()
        } else {
            observeFeedChangedForNoNesting()
        }
        // Paired with removeScrollListener in onUnBind so the helper's listener is not left
        // attached to the layout.
        scrollLayout.addScrollListener(userVm.recentlySeeHelper.scrollListener)

        // observeForever ignores the lifecycle, so removeObserver in onUnBind is required or this
        // fragment keeps receiving events and stays reachable through the bus.
        LiveDataBus.getChannel(AosFragmentCreatedEvent::class.java).observeForever(this)
    }

    override fun onUnBind() {
        scrollLayout.removeScrollListener(vm.recentlySeeHelper.scrollListener)
        groupPresenter.unBind()

        LiveDataBus.getChannel(AosFragmentCreatedEvent::class.java).removeObserver(this)
        // Runs each stored removal lambda, then empties the list so a later onBind starts fresh
        // and old observers are not removed twice.
        feedObserverRemovers.forEach { it() }
        feedObserverRemovers.clear()
        // Drops the static reference set in initScrollableLayout so the layout is not held after
        // unbinding.
        RecyclerScrollHelper.scrollableLayout = null
    }
    // -------------------------- fragment life cycle end --------------------------


    // -------------------------- widget config --------------------------
    private fun initDmtStatusView() {
        // Uses a custom network-error layout whose retry button fetches user info again.
        val builder = DmtStatusView.StatusViewBuilder.create(context)
        val view = defaultNetErrorLayout(statusView)
        view.findViewById<View>(R.id.retry_btn)
            .setOnClickListener { _ ->
                vm.fetchUserInfo(requireContext())
            }
        builder.customView = view
        view.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        statusView.setBuilder(builder)
        // The status view stays hidden until a load error calls showError.
        statusView.reset()
    }

    private fun initScrollableLayout() {
        // Published to the static helper and cleared again in onUnBind.
        RecyclerScrollHelper.scrollableLayout = scrollLayout
        // -300 dp in pixels from the system density, e.g. density 3.0 gives -900 px, rounded to an
        // int for minY.
        val dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, -300f, Resources.getSystem().displayMetrics
        )
        scrollLayout.minY = dp.roundToInt()
    }

    private fun initViewPage() {

        val hideLongPressTab = vm.profilePageConfig.hideLongPressTab

        adapter = UserProfileWorksContainerAdapter(this.viewPager, this, enterAid, enterIsLive, hideLongPressTab)

        this.viewPager.adapter = adapter

        val onPageChangeListener = object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Stores the page index as the follow state, syncs the tab, and points the scroll
            // layout at that page's scrollable content.
            override fun onPageSelected(position: Int) {
                vm.followStateData.value = position
                tabLayout.getTabAt(position)?.select()

                bindCurrentScrollableContainer(position)
            }
        }

        this.viewPager.addOnPageChangeListener(onPageChangeListener)
        // Connects the pager to the scroll layout so the layout can reach the current page.
        this.scrollLayout.childViewPager = this.viewPager
    }

    private fun bindCurrentScrollableContainer(position: Int) {
        // The safe cast leaves the provider null when the page fragment is not created yet or is
        // not a provider; onChanged binds it again once the fragment reports creation.
        scrollLayout.helper.scrollableProvider =
            adapter.getFragment(position) as? ScrollHelper.ScrollableProvider
    }


    private fun initTabLayout() {
        tabLayout.setTabMode(0)
        tabLayout.setAutoFillWhenScrollable(true)

        tabLayout.newTab(R.layout.aos_profile_item_profile_tab)
            .apply {
                title = "作品"
                build()
            }
            .let {
                // The first tab is added selected.
                tabLayout.addTab(it, true)
            }

        tabLayout.newTab(R.layout.aos_profile_item_profile_tab)
            .apply {
                title = "喜欢"
                build()
            }
            .let {
                // The tab list already holds the first tab, so isEmpty is false and the second tab
                // is added unselected.
                tabLayout.addTab(it, tabLayout.tabs.isEmpty())
            }

        // Tab clicks only move the pager; onPageSelected then selects the tab and rebinds the
        // scrollable container.
        tabLayout.setOnTabClickListener {
            viewPager.setCurrentItem(it.position, true)
        }
    }
    // -------------------------- widget config end --------------------------


    // -------------------------- can reuse --------------------------
    // 需要在feed页面切换时,清空profile页面
    fun doClearWorksWhenFeedChanged() {
        // Does nothing while vm.isScrollEnabled is true, which the nesting page observer sets when
        // the home pager index is 1.
        if (vm.isScrollEnabled) {
            return
        }

        // Clears only when a profile was prefilled or user info arrived; an empty page is left as
        // is.
        if (vm.hasLoadedProfile || vm.userInfo.value != null) { // if empty status no need to clear
            vm.clearProfile()
            innerClearWorks()
        }

    }

    /**
     * Refreshes the entry data from the cached feed item, hides the status view, scrolls to the
     * top, empties the works and likes lists and returns to the first page without animation.
     */
    private fun innerClearWorks() {
        vm.userCache?.aweme?.let {
            enterAid = it.aid
            enterIsLive = it.awemeType == 101
        } ?: run {
            enterAid = ""
            enterIsLive = false
        }
        adapter.setEnterData(enterAid, enterIsLive)

        statusView.reset() // 把 statusView 隐藏

        // Scrolls back only when the layout is not already at offset 0.
        if (scrollLayout.currentY != 0) {
            scrollLayout.scrollTo(0, 0)
        }

        // Matches the exact classes, so subclasses are not cleared, and child fragments that are
        // not AosRecyclerListFragment are skipped by the cast below.
        val toClearFragments = childFragmentManager.fragments.filter {
            it.javaClass == UserProfileLikesFragment::class.java
                || it.javaClass == UserProfileWorksFragment::class.java
        }
        toClearFragments.forEach { fragment ->
            (fragment as? AosRecyclerListFragment<*, *>)?.let {
                it.recyclerViewToTop()
                it.clearData()
            }
        }

        viewPager.setCurrentItem(0, false)
    }

    /**
     * Handles the recommend feed's selected index: negative indices and empty data are ignored,
     * liveState must hold a value or the !! throws, and an index past the end is reported at p0
     * while the clear still runs with the previous cache (e.g. size 5, index 5).
     */
    class FeedSelectionObserver(
        private val model: AosRecFeedFragmentViewModel,
        fragmentOwner: Fragment?,
        private val profileFragment: AosUserProfileFragment
    ): Observer<Int> {

        override fun onChanged(t: Int) {
            Log.d(profileFragment.TAG, "AosRecommendFragment selectedIndex: $t")
            if (t >= 0) {
                val ds = model.liveState.value!!.initialData
                if (ds.size > 0) {
                    if (!profileFragment.isReCreateBySystem) {
                        if (t < ds.size) {
                            profileFragment.vm.userCache = ds[t]
                        } else {
                            AoExceptionReporter.reportCustomException(
                                ErrorPriority.p0,
                                profileFragment.TAG,
                                "",
                                "invalidate selectedIndex=$t,data size is ${ds.size}", Throwable()
                            )
                        }
                        profileFragment.doClearWorksWhenFeedChanged()
                    }
                    // reset isReCreateBySystem
                    profileFragment.isReCreateBySystem = false
                }
            }
        }
    }

    /**
     * Reused by getBottomY on every call, so no new array is made.
     */
    private val fragmentRootViewLocation = IntArray(2)
    /**
     * Removal lambdas for observers bound to other fragments' lifecycles, added in
     * observeFeedChangedForNesting and run in onUnBind.
     */
    private val feedObserverRemovers = mutableListOf<() -> Unit>()
    // -------------------------- can reuse end --------------------------


    // -------------------------- 根据fragment数量决定逻辑 --------------------------
    private fun isNestingUsed() = parentFragment is AosFeedsHomeFragment

    /**
     * Finds the first sibling whose class is exactly AosRecommendFeedFragment and gets the view
     * model scoped to that fragment, then observes the parent home fragment's view model; all
     * three observers use other fragments as lifecycle owners, so removal lambdas are stored for
     * onUnBind.
     */
    private fun observeFeedChangedForNesting() {
        fragmentManager?.fragments
            ?.firstOrNull {
                it.javaClass == AosRecommendFeedFragment::class.java
            }
            ?.let { ownFragment ->
                // 推荐列表当前页发生改变时,同步更新profile数据
                (ownFragment as AosRecommendFeedFragment).let {
                    val feedViewModel = ViewModelProvider(
                        it, ViewModelProviderFactory.getInstance()
                    )[it.viewModelClass()]

                    // Observation is tied to the recommend feed fragment's lifecycle and is
                    // removed in onUnBind.
                    val selectionObserver = FeedSelectionObserver(
                            feedViewModel, ownFragment, this
                        )
                    feedViewModel.positionLiveData.observe(ownFragment, selectionObserver)
                    feedObserverRemovers.add { feedViewModel.positionLiveData.removeObserver(selectionObserver) }
                }
            }

        (parentFragment as? AosFeedsHomeFragment)?.let { homeFragment ->
            val homeModel = ViewModelProvider(
                homeFragment, ViewModelProviderFactory.getInstance()
            )[homeFragment.viewModelClass()]

            // Records the entry method in vm.secUid from the style ordinal, where 0, 1 and 2 map
            // to the three strings and other values or null keep the old one, then prefills the
            // profile from the feed.
            val styleObserver = object: Observer<FeedHomeContainerViewModel.EnterProfileStyle> {

                override fun onChanged(it: FeedHomeContainerViewModel.EnterProfileStyle) {
                    Log.d(TAG, "AosFeedsHomeFragment startDraggingToProfile")

                    when (it?.ordinal) {
                        0 -> vm.secUid = "slide_left"
                        1 -> vm.secUid = "click_name"
                        2 -> vm.secUid = "click_head"
                    }

                    onProfileDraggingToShow()
                }
            }
            homeModel.enterProfileStyle.observe(homeFragment, styleObserver)
            feedObserverRemovers.add { homeModel.enterProfileStyle.removeObserver(styleObserver) }

            // Enables scrolling only on page index 1; when the user key's primary differs from the
            // cached item's aid, with a missing aid read as an empty string, it posts
            // ProfilePageSelectRunnable on the pager 200 ms later, e.g. "123" against "456" posts
            // and two missing values do not.
            val pageObserver = object: Observer<Int> {
                override fun onChanged(it: Int) {
                    Log.d(TAG, "AosFeedsHomeFragment selectedToProfile: $it")
                    vm.isScrollEnabled = it == 1
                    val key = vm.userKey.primary.orEmpty()
                    if (key != (vm.userCache?.aweme?.aid ?: "")) {
                        viewPager.postDelayed(ProfilePageSelectRunnable(this@AosUserProfileFragment), 200)
                    }

                    // Page index 1 also fetches the user info right away.
                    if (it == 1) {
                        onProfilePageSelected()
                    }
                }
            }
            homeModel.currentPage.observe(homeFragment, pageObserver)
            feedObserverRemovers.add { homeModel.currentPage.removeObserver(pageObserver) }
        }

    }

    /**
     * The load-state observer is tied to this fragment's lifecycle and needs no manual removal; 0
     * shows the error view, 1 hides it, other values change nothing, and user info is fetched
     * immediately.
     */
    private fun observeFeedChangedForNoNesting() {
        vm.apply {
            // 展示错误状态buttons
            loadState.observe(this@AosUserProfileFragment, object : Observer<Int> {
                override fun onChanged(t: Int) {
                    when (t) {
                        0 -> statusView.showError()
                        1 -> statusView.reset()
                    }
                }
            })

            fetchUserInfo(requireContext())
        }
    }

    internal fun onProfilePageSelected() {
        vm.fetchUserInfo(requireContext())
    }

    // 用 feed 中的作品预填 profile 数据
    private fun onProfileDraggingToShow() {
        // Prefills only when a feed item is cached and nothing was loaded yet; all three key parts
        // are cleared and primary gets the aid, and hasLoadedProfile is set even when the author
        // is null, so later drags do not overwrite the data.
        vm.apply {
            userCache?.let { feedCache ->
                if (!hasLoadedProfile) {
                    userKey.run {
                        primary = null
                        secondary = null
                        tertiary = null
                    }
                    userKey.primary = feedCache.aweme.aid
                    val aweme = feedCache.aweme
                    // Live items take profile data from the live service's room info and fall back
                    // to an empty LiveRoomInfo when no service is available; stats and unique id
                    // are set to null.
                    if (aweme.awemeType == 101) {
                        val roomId = feedCache.aweme.cellRoom?.getRoomId()?:""
                        val info = AoLive.getService()?.getRoomInfo(roomId) ?: LiveRoomInfo()
                        userKey.tertiary = info.openId

                        // 赋值给 ui data
                        statsData.value = null
                        nicknameData.value = info.nickname
                        uniqueIdData.value = null
                        signatureData.value = info.signature
                        avatarUrlsData.value = info.avatarUrls
                    } else {
                        val author = feedCache.aweme.author
                        if (author != null) {
                            userKey.secondary = author.secUid

                            // 赋值给 ui data
                            statsData.value = UserProfileFollowModel(
                                author.secUid?:"",
                                author.followStatus,
                                author.isSecret()
                            )
                            nicknameData.value = author.nickname
                            // An empty unique id falls back to the author's short id.
                            uniqueIdData.value = if (TextUtils.isEmpty(author.uniqueId)) (author.shortId) else (author.uniqueId)
                            signatureData.value = author.signature
                            val uList = author.avatarThumb?.urlList
                            avatarUrlsData.value = uList
                        }
                    }
                    hasLoadedProfile = true
                }
            }
        }

        // Entry data is refreshed and passed to the adapter on every drag, even when the prefill
        // above was skipped.
        vm.userCache?.aweme?.let {
            enterAid = it.aid
            enterIsLive = it.awemeType == 101
        } ?: run {
            enterAid = ""
            enterIsLive = false
        }
        adapter.setEnterData(enterAid, enterIsLive)

    }
    // -------------------------- 根据fragment数量决定逻辑 end --------------------------

    override fun onChanged(event: AosFragmentCreatedEvent) {
        // A negative follow state reacts only to the works fragment's creation, binding page 0 and
        // storing 0; otherwise only the created fragment whose pager index matches the stored
        // state is bound, and a null state throws on the !!.
        event.let { sendEvent ->
            val followSelected = vm.followState.value!!
            if (followSelected < 0) {
                if (sendEvent.fragmentName == UserProfileWorksFragment::class.java.name) {
                    bindCurrentScrollableContainer(0)
                    vm.followStateData.value = 0
                }
            } else if (followSelected == sendEvent.pagerIndex) {
                bindCurrentScrollableContainer(followSelected)
            }
        }
    }
}
