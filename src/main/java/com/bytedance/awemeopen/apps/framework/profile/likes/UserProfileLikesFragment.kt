/*
 * Shows one user's liked items as a three-column grid inside the parent profile fragment, using
 * the view model for paging. When the parent's user info arrives, it sets the view model's secUid
 * and installs the empty and error views on the status view. If the user's favorites are public,
 * it turns auto-load on and clears the list state; if they are private, it shows the locked notice
 * without loading anything. While bound, it also follows profile index events to scroll the grid,
 * and it exposes the grid and the status height to the scroll presenter.
 */
package com.bytedance.awemeopen.apps.framework.profile.likes

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.AosFragmentCreatedEvent
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.BaseViewHolder2
import com.bytedance.awemeopen.UserProfileLikeViewHolder
import com.bytedance.awemeopen.LikesViewHolder
import com.bytedance.awemeopen.ProfileFeedSelectedIndexEvent
import com.bytedance.awemeopen.ProfileListState
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.RecyclerScrollHelper
import com.bytedance.awemeopen.ScrollHelper
import com.bytedance.awemeopen.User
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView
import com.bytedance.awemeopen.apps.framework.framework.eventbus.LiveDataBus
import com.bytedance.awemeopen.apps.framework.framework.recyclerview.AosRecyclerListFragment
import com.bytedance.awemeopen.apps.framework.profile.AosUserProfileFragment

class UserProfileLikesFragment : AosRecyclerListFragment<AwemeItem, UserProfileLikesFragmentViewModel>(),
    ScrollHelper.ScrollableProvider {

    companion object {
        const val argument_secUid = "secUid"
        /**
         * Bundle key whose boolean value parseArguments copies into the view model.
         */
        const val argument_hide_long_press_tab = "hideLongPressTab"
    }

    /**
     * These three views are built on first use and cached, so later user-info updates reuse them
     * instead of inflating them again.
     */
    private var privateFavoriteEmptyView: View? = null
    private var noWorkEmptyView: View? = null
    private var errorView : View? = null

    /**
     * Three columns per grid row.
     */
    override fun aosSpanCount(): Int {
        return 3
    }

    /**
     * Every item uses the single view type 1, whatever its data.
     */
    override fun aosItemViewType(viewType: Int, data: AwemeItem): Int {
        return 1
    }

    override fun aosCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<AwemeItem> {
        val view = LayoutInflater.from(context).inflate(R.layout.aos_profile_item_aweme, parent, false)
        // The holder gets this fragment, the view model and the activity, so it can act on the
        // list from the item.
        return UserProfileLikeViewHolder(LikesViewHolder(view, parent, this, vm, requireActivity()))
    }

    override fun viewModelClass(): Class<UserProfileLikesFragmentViewModel> =
        UserProfileLikesFragmentViewModel::class.java

    /**
     * The layout is inflated against statusView without being attached, so the status view's
     * layout params apply when the builder adds it later.
     */
    private fun makeEmptyView(@DrawableRes icon: Int, @StringRes title: Int, @StringRes subTitle: Int): View {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.aos_profile_view_baned_or_empty_info, statusView, false)
        view.findViewById<ImageView>(R.id.image_info).setImageResource(icon)
        view.findViewById<TextView>(R.id.title_info).setText(title)
        view.findViewById<TextView>(R.id.content_info).setText(subTitle)
        return view
    }

    private fun setFavoriteEmptyStatus(userInfo: User){

        // A null secUid is stored as an empty string; SecUidCallback and indexChangedObserver both
        // compare against this value.
        vm.secUid = userInfo.secUid?:""

        val builder = DmtStatusView.StatusViewBuilder.create(context)

        // A hidden favorites list shows the locked notice; a visible one shows the no-content
        // prompt for when the list comes back empty.
        if (!userInfo.showFavoriteList) {
            if (privateFavoriteEmptyView == null) {
                privateFavoriteEmptyView = makeEmptyView(R.drawable.aos_profile_ic_account_info_private,
                    R.string.aos_profile_liked_locked_title, R.string.aos_profile_liked_locked_subtitle)
            }
            builder.setEmptyView(privateFavoriteEmptyView)
        } else {
            if (noWorkEmptyView == null) {
                noWorkEmptyView = makeEmptyView(R.drawable.aos_profile_ic_content_empty,
                    R.string.aos_profile_user_no_content, R.string.aos_profile_user_like_prompt)
            }
            builder.setEmptyView(noWorkEmptyView)
        }

        statusView?.let {
            if (errorView == null){
                // The error view is created only when a status view exists; its retry button calls
                // vm.resetState().
                errorView = defaultNetErrorLayout(it)
                errorView?.run {
                    findViewById<View>(R.id.retry_btn)?.setOnClickListener { vm.resetState() }
                }
            }
            builder.setErrorView(errorView)
        }


        statusView?.setBuilder(builder)

        // Shift the status content 65dp down
        val innerView = statusView?.findChildView(0)
        // 65dp is converted with the system display metrics, so at density 3.0 the top padding is
        // 195px.
        innerView?.setPadding(0 , TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65f,
            Resources.getSystem().displayMetrics).toInt() , 0 , 0 )

        statusView?.refreshStatus()

        // When the list is visible, clearing the state reloads it for the new user; when it is
        // hidden, no request is made and the notice is shown at once.
        if (userInfo.showFavoriteList){
            canInitAutoLoadData = true
            vm.clearState()
        }else {
            canInitAutoLoadData = false
            statusView?.showStatus()
        }
    }

    override fun parseArguments(args: Bundle?) {
        super.parseArguments(args)
        // Reads the fragment's own arguments, not the args parameter, and uses false when the key
        // is absent.
        vm.hideLongPressTab = arguments?.getBoolean(argument_hide_long_press_tab, false) ?: false
    }

    override fun onBind() {
        super.onBind()
        LiveDataBus.post(AosFragmentCreatedEvent(UserProfileLikesFragment::class.java.name, 1))
        // Auto-load stays off until setFavoriteEmptyStatus has seen the user info and decided.
        canInitAutoLoadData = false
        (parentFragment as? AosUserProfileFragment)
            ?.vm
            ?.userInfo
            ?.observe(this , Observer<User?> {
                 // Null user-info emissions are ignored.
                 it?.apply {
                     setFavoriteEmptyStatus(it)
                 }
            })

        // observeForever is not tied to a lifecycle, so onUnBind must remove this observer;
        // otherwise events would keep reaching the fragment after unbinding.
        LiveDataBus.getChannel(ProfileFeedSelectedIndexEvent::class.java)
            .observeForever(indexChangedObserver)
    }

    override fun onUnBind() {
        super.onUnBind()
        LiveDataBus.getChannel(ProfileFeedSelectedIndexEvent::class.java)
            .removeObserver(indexChangedObserver)
    }

    override fun getScrollableView(): View? {
        return recyclerView
    }

    override fun getMinScrollHeightForStatusView(): Int {
        // Returns 0 when there is no status view; the presenter adds this value to compute the
        // empty-tab scroll limit.
        return statusView?.statusView?.height ?: 0
    }

    /**
     * Scrolls only for events that carry this fragment's secUid and the ProfileTabSecondVariant
     * tab.
     */
    private val indexChangedObserver = Observer<ProfileFeedSelectedIndexEvent>{
        if (it.secUid == vm.secUid && (it.profileType == ProfileListState.ProfileTab.ProfileTabSecondVariant)) {
            RecyclerScrollHelper.scrollFeedToPosition(it.selectedIndex, recyclerView)
        }
    }
}
