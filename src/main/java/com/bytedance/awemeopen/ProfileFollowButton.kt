/*
 * Drives the follow button on another user's profile page. onBind makes the button clickable,
 * observes the view model's stats LiveData, sets the click listener and registers a follow-change
 * listener; onUnBind removes the listener and the observer, so each bind must be paired with an
 * unbind. Every model the observer receives is stored in followState and drawn by
 * updateFollowButton, which also runs when the follow service reports a change for the same
 * secUid. A click either shows a throttled prompt when following is disabled by config, or passes
 * a follow or unfollow lambda to requireLogin.
 */
package com.bytedance.awemeopen

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.profile.UserProfileViewModel
import com.bytedance.awemeopen.apps.framework.profile.presenter.UserProfileFollowPresenterDoFollowLambda
import com.bytedance.awemeopen.apps.framework.profile.presenter.UserProfileFollowPresenterDoUnFollowLambda
import com.bytedance.awemeopen.apps.framework.utils.requireLogin
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.infra.base.login.AOLoginType

/**
 * Typed with Unit, so onBind receives no data; all state comes through the view model in
 * pgParameters.
 */
class ProfileFollowButton(pgParameters: UserProfilePgParameters) :
    BaseUnit<Unit>(pgParameters.fragmentView) {

    val pgParams = pgParameters
    val followLayout: LinearLayout = findViewById(R.id.profile_btn_follow_ll)
    val addIcon: ImageView = findViewById(R.id.profile_btn_follow_add_iv)
    val followText: DmtTextView = findViewById(R.id.profile_btn_follow_tv)
    /**
     * One service answers follow status queries and also dispatches the change events that
     * followListener receives.
     */
    val followService: FollowApi = AoServiceManager.get(FollowApi::class.java)

    // 关注数据
    var followState: UserProfileFollowModel? = null

    /**
     * The emitted model, null included, is stored before the redraw, so updateFollowButton always
     * reads the latest value.
     */
    val followStateObserver = Observer<UserProfileFollowModel?> {
        this.followState = it
        updateFollowButton()
    }

    /**
     * Acts only when the changed secUid matches the shown profile; a change for any other user is
     * ignored. On a match it redraws the button and refreshes the follower count.
     */
    val followListener = object : FollowChangeListener {
        override fun onFollowChanged(secUid: String) {
            followState?.secUid?.takeIf { it == secUid }?.let {
                updateFollowButton()

                // The stats holder is looked up lazily and cached; if the lookup returns null, the
                // count refresh is skipped and the lookup is retried on the next change.
                if (followPresenter == null) {
                    followPresenter = findOtherPresenter(UserStatsViewHolder::class.java)
                }
                // The fans count text is recomputed by the holder's formatter from the holder's
                // current user.
                followPresenter?.let { presenter ->
                    presenter.currentUser?.let { user ->
                        presenter.followerCountView.text = presenter.countFormatter.getFansCountText(user)
                    }
                }
            }
        }
    }

    /**
     * Cached result of findOtherPresenter; it stays null until the first matching follow change.
     */
    var followPresenter: UserStatsViewHolder? = null

    /**
     * 点击关注按钮
     */
    fun onFollowClicked() {
        // When following is disabled by config, no follow action runs at all.
        if (!AosExtConfig.service.getFollowConfig().isEnabled) {
            // 请到抖音关注，2秒内相同文案不重复提示
            val text = getContext().getString(R.string.aos_goto_douyin)
            val now = System.currentTimeMillis()
            // Example: a prompt shown at t=0 suppresses the same text on a tap at 1500 ms and
            // allows it again at 2500 ms. ToastThrottle is reached statically, so every caller
            // shares this state.
            if (text != ToastThrottle.lastText || now - ToastThrottle.lastShowTime > 2000) {
                AoToast.makeText(getContext(), text, Toast.LENGTH_SHORT).show()
                ToastThrottle.lastText = text
                ToastThrottle.lastShowTime = now
            }
            return
        }
        // Nothing happens until a follow model has arrived.
        followState?.let {
            // The status decides the action: if followed, unfollow, otherwise follow. The inner
            // takeIf checks the status again before the lambda is passed to requireLogin.
            // pgParams.activity must be non-null here, because !! throws otherwise.
            if (followService.isFollowed(it.secUid, it.followStatus)) {
                // 取消关注
                followState?.takeIf { state -> followService.isFollowed(state.secUid, state.followStatus) }?.let { state ->
                    requireLogin(
                        pgParams.activity!!, AOLoginType.AOLoginType_PROFILE_FOLLOW,
                        action = UserProfileFollowPresenterDoUnFollowLambda(state, this)
                    )
                }
            } else {
                // 关注
                followState?.takeIf { state -> !followService.isFollowed(state.secUid, state.followStatus) }?.let { state ->
                    requireLogin(
                        pgParams.activity!!, AOLoginType.AOLoginType_PROFILE_FOLLOW,
                        action = UserProfileFollowPresenterDoFollowLambda(state, this)
                    )
                }
            }
        }
    }

    /**
     * Order matters: disabled config always shows the red prompt, even with no model; otherwise a
     * missing model or the current user's own profile hides the button; otherwise followed gives
     * the gray style without the add icon, and not followed gives the red style with it.
     */
    fun updateFollowButton() {
        if (!AosExtConfig.service.getFollowConfig().isEnabled) {
            AoViewUtils.makeVisible(followLayout)
            AoViewUtils.makeVisible(addIcon)
            followText.setTextColor(getContext().resources.getColor(R.color.aos_const_text_inverse))
            followText.text = "请到抖音关注该作者"
            followLayout.setBackgroundResource(R.drawable.aos_profile_bg_red_full_rectangular_with_padding)
            return
        }

        val state = followState ?: run {
            AoViewUtils.setGone(followLayout)
            return
        }
        if (UserInfoRepository().isCurrentUser(getContext(), state.secUid)) {
            AoViewUtils.setGone(followLayout)
            return
        }
        val isFollowing = followService.isFollowed(state.secUid, state.followStatus)
        if (isFollowing) {
            AoViewUtils.makeVisible(followLayout)
            AoViewUtils.setGone(addIcon)
            followText.setTextColor(getContext().resources.getColor(R.color.aos_text_primary))
            followText.text = "取消关注"
            followLayout.setBackgroundResource(R.drawable.aos_profile_bg_gray_full_rectangular_with_padding)
        } else {
            AoViewUtils.makeVisible(followLayout)
            AoViewUtils.makeVisible(addIcon)
            followText.setTextColor(getContext().resources.getColor(R.color.aos_const_text_inverse))
            followText.text = "关注"
            followLayout.setBackgroundResource(R.drawable.aos_profile_bg_red_full_rectangular_with_padding)
        }
    }

    /**
     * The observer and follow listener registered here are exactly what onUnBind removes; a new
     * click listener is created on every bind.
     */
    override fun onBind(unit: Unit) {
        followLayout.isClickable = true

        // LiveData delivers its current value when the owner becomes active, so the button is
        // drawn as soon as stats exist.
        pgParams.viewModel.stats.observe(pgParams.lifecycleOwner, followStateObserver)
        followLayout.setOnClickListener(FollowClickListener(this))
        followService.addFollowListener(followListener)
    }

    /**
     * Removes the registrations in the reverse order of onBind; the click listener stays set.
     */
    override fun onUnBind() {
        followService.removeFollowListener(followListener)
        pgParams.viewModel.stats.removeObserver(followStateObserver)
    }

    /**
     * Shows a toast when the service reports the follow as requested, not completed, then
     * re-enables the button and reports a follow event from the profile.
     */
    fun reportFollowEvent(state: UserProfileFollowModel) {
        if (followService.isFollowRequested(state.secUid, state.followStatus)) {
            //申请中
            AoToast.makeText(getContext(), R.string.aos_requested, Toast.LENGTH_SHORT).show()
        }
        followLayout.isClickable = true
        val viewModel: UserProfileViewModel = pgParams.viewModel
        // With a cached user, the report carries that user's aweme; otherwise the event service
        // gets the uid (or an empty string) with blank fields.
        viewModel.userCache?.let {
            AosEventReporter.reportFollow(
                "others_homepage",
                it.aweme,
                AosEventReporter.FollowType.from_profile
            )
        } ?: run {
            AoServiceManager.get(IEventReportService::class.java).reportFollow(
                "others_homepage",
                viewModel.userInfo.value?.uid ?: "",
                "", "", "", false,
                AosEventReporter.FollowType.from_profile.name, null
            )
        }
    }

}
