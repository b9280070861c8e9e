/*
 * Shows a user's works in a three-column grid and links it to the parent profile fragment's
 * recently-see helper, which looks for the item the user entered from. onBind wires the helper's
 * load-more requests to this list's paging: a request stores its callback in
 * pendingLoadMoreCallback and sets vm.pageCount to the requested size, and the load-more success
 * or failure hook answers that callback once and puts the page size back to 20. Changes to the
 * parent view model's user info and follow state go to WorksDataObserver and LoadingStateObserver,
 * and selected-index events from the feed scroll the grid. canInitAutoLoadData is cleared in
 * onBind and set again only by setWorksEmptyStatus, when the user info is invalid.
 */
package com.bytedance.awemeopen.apps.framework.profile.works

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.BaseViewHolder2
import com.bytedance.awemeopen.ProfileFeedSelectedIndexEvent
import com.bytedance.awemeopen.ProfileListState
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.RecyclerScrollHelper
import com.bytedance.awemeopen.ScrollHelper
import com.bytedance.awemeopen.User
import com.bytedance.awemeopen.UserProfileWorksHolder
import com.bytedance.awemeopen.AosFragmentCreatedEvent
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView
import com.bytedance.awemeopen.apps.framework.framework.eventbus.LiveDataBus
import com.bytedance.awemeopen.apps.framework.framework.recyclerview.AosRecyclerListFragment
import com.bytedance.awemeopen.apps.framework.profile.AosUserProfileFragment
import com.bytedance.awemeopen.apps.framework.profile.UserProfileViewModel
import kotlin.jvm.internal.Ref

class UserProfileWorksFragment :
    AosRecyclerListFragment<AwemeItem, UserProfileWorksFragmentViewModel>(),
    ScrollHelper.ScrollableProvider {
    private val TAG = "ProfileWorksFragment"

    /**
     * Supplies the parent view model's secUid to each view holder; it stays null when the fragment
     * has no AosUserProfileFragment parent.
     */
    private var enterMethod: (() -> String)? = null

    var recentlySeeHelper: RecentlySeeHelper? = null
    /**
     * Callback of the helper's current load-more request; it is set only while that request runs
     * and cleared once it is answered or when the user info changes.
     */
    var pendingLoadMoreCallback: RecentlySeeHelper.LoadCallback? = null

    override fun aosCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<AwemeItem> {
        return UserProfileWorkViewHolder(UserProfileWorksHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.aos_profile_item_aweme, viewGroup, false),
            viewGroup,
            this,
            vm,
            requireActivity(),
            enterMethod
        ))
    }

    /**
     * Every item uses the same view type, so one holder layout serves the whole grid.
     */
    override fun aosItemViewType(position: Int, data: AwemeItem): Int {
        return 1
    }

    override fun aosSpanCount(): Int {
        return 3
    }

    override fun viewModelClass(): Class<UserProfileWorksFragmentViewModel> {
        return UserProfileWorksFragmentViewModel::class.java
    }

    override fun onBind() {
        super.onBind()
        LiveDataBus.post(AosFragmentCreatedEvent(UserProfileWorksFragment::class.java.name, 0))
        canInitAutoLoadData = false
        val parentFragment =
                parentFragment as? AosUserProfileFragment

        // Without an AosUserProfileFragment parent, no helper, enter method or parent observers
        // are set up; only the index channel is observed.
        if (parentFragment != null) {
            enterMethod = {
                parentFragment.vm.secUid
            }

            recentlySeeHelper = parentFragment.vm.recentlySeeHelper
            // The helper asks for more pages until the entered item is found or the list ends
            recentlySeeHelper?.loadMoreListener =
                { pageCount: Int, listener: RecentlySeeHelper.LoadCallback ->
                    if (vm.hasMore) {
                        // The helper's page size applies to this one request. For example, a
                        // request for 60 fetches 60 items, then onLoadMoreSuccess or
                        // onLoadMoreFail sets the size back to 20 for the next page.
                        vm.pageCount = pageCount
                        pendingLoadMoreCallback = listener
                        loadMore()
                    } else {
                        // With no more pages the item cannot be found, so the helper is told at
                        // once and no request is made.
                        pendingLoadMoreCallback = null
                        listener.onNotFound()
                    }
                }
            recentlySeeHelper?.apply {
                // This throws if the list view does not exist yet, so onBind must run after the
                // recycler view is created.
                val listView = this@UserProfileWorksFragment.recyclerView ?: throw NullPointerException()
                recyclerView = listView
                gridLayoutManager = listView.layoutManager as GridLayoutManager
                // Removing the listener first keeps a repeated bind from registering the same
                // scroll listener twice.
                listView.removeOnScrollListener(recyclerScrollListener)
                listView.addOnScrollListener(recyclerScrollListener)
            }
            parentFragment.vm.userInfo.observe(this, WorksDataObserver(parentFragment, this))

            // Each bind gets a new flag, shared only with this observer.
            parentFragment.vm.followState.observe(this, LoadingStateObserver(Ref.BooleanRef().also {
                it.element = false
            }, this))
        }
        // observeForever is not tied to the lifecycle, so onUnBind must remove this observer or it
        // keeps firing after unbind.
        LiveDataBus.getChannel(ProfileFeedSelectedIndexEvent::class.java)
            .observeForever(indexChangedObserver)
    }

    override fun onUnBind() {
        super.onUnBind()
        LiveDataBus.getChannel(ProfileFeedSelectedIndexEvent::class.java)
            .removeObserver(indexChangedObserver)
    }

    override fun parseArguments(bundle: Bundle?) {
        // Reads the fragment's own arguments. With none, enterAid is null and becomes an empty
        // string in setEnterData.
        val enterAid = arguments?.getString(argument_enter_aid, "")
        val isEnterLive = arguments?.getBoolean(argument_enter_is_live, false) ?: false
        vm.hideLongPressTab = arguments?.getBoolean(argument_hide_long_press_tab) ?: false
        setEnterData(enterAid, isEnterLive)
    }

    fun setEnterData(enterAid: String?, isEnterLive: Boolean) {
        // Before the view model exists, the values are dropped, not queued.
        if (vmIsInitialized()) {
            vm.enterAid = enterAid ?: ""
            vm.isEnterLive = isEnterLive
            recentlySeeHelper?.reset()
        }
    }

    override fun getScrollableView(): View? {
        return recyclerView
    }

    override fun getMinScrollHeightForStatusView(): Int {
        // Returns 0 when there is no status view.
        return statusView?.statusView?.height ?: 0
    }

    override fun onRefreshSuccess(data: MutableList<AwemeItem>, hasMore: Boolean) {
        // The target index is recomputed against the refreshed list, and an empty list hides the
        // helper.
        recentlySeeHelper?.also {
            it.refreshStatus = RecentlySeeHelper.RefreshStatus.SUCCESS
            it.targetIndex = it.indexOfAid(data, it.targetAid)
            if (data.isEmpty()) {
                it.isShowing = false
            }
        }
    }

    override fun onRefreshFail() {
        recentlySeeHelper?.refreshStatus = RecentlySeeHelper.RefreshStatus.FAILED
    }

    override fun onLoadMoreSuccess(
        cursor: Int,
        errorCode: Int,
        data: MutableList<AwemeItem>,
        hasMore: Boolean
    ) {
        // data is the whole list, the new page included, and its indexes are absolute.
        recentlySeeHelper?.also { it.targetIndex = it.indexOfAid(data, it.targetAid) }
        // The helper is answered after targetIndex is updated, and the callback is then cleared,
        // so each request is answered once.
        pendingLoadMoreCallback?.onLoaded(data, hasMore)
        pendingLoadMoreCallback = null
        vm.pageCount = 20
    }

    override fun onLoadMoreFail() {
        // On failure the helper gets onFinished instead of onLoaded, and the page size is restored
        // as it is on success.
        pendingLoadMoreCallback?.onFinished()
        pendingLoadMoreCallback = null
        vm.pageCount = 20
    }
    /**
     * Scrolls the grid to the index chosen in the feed, but only for events about this user's
     * secUid and the first tab variant.
     */
    private val indexChangedObserver = Observer<ProfileFeedSelectedIndexEvent> {
        if (it.secUid == vm.userSecUid && it.profileType == ProfileListState.ProfileTab.ProfileTabFirstVariant) {
            RecyclerScrollHelper.scrollFeedToPosition(it.selectedIndex, recyclerView)
        }
    }

    fun setWorksEmptyStatus(profileViewModel: UserProfileViewModel, userInfo: User) {
        // Sets the user whose works are loaded; SecUidGuardedCallback drops results that arrive
        // for any earlier secUid.
        vm.userSecUid = userInfo.secUid ?: ""

        val builder: DmtStatusView.StatusViewBuilder = DmtStatusView.StatusViewBuilder.create(context)
        builder.setEmptyView(makeEmptyView(
            R.drawable.aos_profile_ic_content_empty,
            R.string.aos_profile_user_no_content,
            R.string.aos_profile_user_publish_prompt
        ))
        // The error view is built only when a status view exists; its retry button resets the view
        // model state.
        statusView?.let { statusView ->
            builder.errorView = defaultNetErrorLayout(statusView).also {
                it.findViewById<View>(R.id.retry_btn)?.setOnClickListener { view ->
                    vm.resetState()
                }
                it.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
        statusView?.setBuilder(builder)
        // The view for status 0 gets a 65 dp top padding, converted with the system display
        // metrics; at density 3 that is 195 px.
        statusView?.getViewByStatus(0)?.setPadding(
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65f, Resources.getSystem().displayMetrics).toInt(),
            0,
            0
        )
        statusView?.reset()
        // Auto-load is allowed again only for invalid user info, and in that case the list state
        // is cleared as well.
        canInitAutoLoadData = false
        if (!profileViewModel.isValidUserInfo(userInfo)) {
            canInitAutoLoadData = true
            vm.clearState()
        }
    }

    private fun makeEmptyView(@DrawableRes imageId: Int, @StringRes titleId: Int, @StringRes contentId: Int): View {
        // Inflated against statusView for its layout params but not attached to it.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.aos_profile_view_baned_or_empty_info, statusView, false)
        with(emptyView) {
            findViewById<ImageView>(R.id.image_info).setImageResource(imageId)
            findViewById<TextView>(R.id.title_info).setText(titleId)
            findViewById<TextView>(R.id.content_info).setText(contentId)
        }
        return emptyView
    }

    /**
     * Argument keys; the first three are read in parseArguments.
     */
    companion object {
        const val argument_hide_long_press_tab = "argument_hide_long_press_tab"
        const val argument_enter_aid = "argument_enter_aid"
        const val argument_enter_is_live = "argument_enter_is_live"
        const val argument_secUid = "secUid"
    }
}
