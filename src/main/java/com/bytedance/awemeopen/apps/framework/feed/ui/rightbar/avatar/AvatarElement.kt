/*
 * Drives the avatar and follow control in a feed item's right bar. bind stores the item and pushes
 * avatar URLs, follow status and live state into the model, then registers a follow listener and a
 * fragment lifecycle observer that onDetach removes. onBind wires three view events: a
 * follow-request check, a follow click that logs in and calls FollowApi.follow behind the
 * isFollowing guard, and an avatar click that either enters a live room or reports the click and
 * opens the author page. Live-show reports fire from onStop, from a fragment resume on the first
 * page and from page index 0. bind must run before any handler, because data is lateinit.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.avatar

import com.bytedance.awemeopen.BaseReady
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.AccountInfo
import com.bytedance.awemeopen.AuthorPageNavigator
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.AvatarElementState
import com.bytedance.awemeopen.ElementModel
import com.bytedance.awemeopen.ElementPresenter
import com.bytedance.awemeopen.ElementView
import com.bytedance.awemeopen.FollowApi
import com.bytedance.awemeopen.FollowCallback
import com.bytedance.awemeopen.FollowExtra
import com.bytedance.awemeopen.FollowChangeListener
import com.bytedance.awemeopen.ItemNode
import com.bytedance.awemeopen.LiveStateEvent
import com.bytedance.awemeopen.PopUtils
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.TabTypes
import com.bytedance.awemeopen.TokenCallback
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedFragmentViewModel
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.apps.framework.utils.loginForProfile
import com.bytedance.awemeopen.apps.framework.utils.requireLogin
import com.bytedance.awemeopen.apps.framework.utils.showFollowFailedToast
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.live.AoLive
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.login.AOLoginType

class AvatarElement(
    val activity: FragmentActivity, val fragment: AosPagerListFragment<*, *>, val viewModel: FeedPagerListViewModel,
) : BaseElement<AvatarElementState, AvatarModel, BaseReady, AwemeViewState>(activity) {

    /**
     * Set only in bind; any event, listener or report that reaches it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: AwemeViewState

    /**
     * Gates live-show reports from lifecycleObserver and liveStateObserver; onCreate sets it true,
     * while onStart and every bind set it false.
     */
    private var isResumed = false

    /**
     * Set just before FollowApi.follow and cleared by the callbacks, so a second click cannot
     * start an overlapping request; it also stops secUidListener from refreshing while a request
     * is pending.
     */
    private var isFollowing = false

    private val followManager = AoServiceManager.get(FollowApi::class.java)

    /**
     * Refreshes only when the changed secUid is this item's author and no local follow is pending;
     * with a null author the comparison never matches.
     */
    private val secUidListener = object : FollowChangeListener {
        override fun onFollowChanged(secUid: String) {
            if (secUid == data.aweme.author?.secUid && !isFollowing) {
                refreshFollowStatus()
            }
        }
    }

    /**
     * Parsed from the author's roomData in bind and null when the author is not live or parsing
     * fails; then the bundle and reports carry "" or, through toString on null, the string "null".
     */
    private var liveInfo: AccountInfo? = null

    override val priorityRule: ItemNode
        get() = TabTypes.TAB_ONE

    override fun onCreate() {
        isResumed = true
        // Page-index reporting starts here and is removed again in onStart.
        viewModel.pageIndexData.observe(fragment, liveStateObserver)
    }

    override fun onBind() {
        event.followRequest.observe(Observer {
            // A missing secUid or followStatus falls back to "" and DEFAULT_CODE; a followed
            // author refreshes the model, while a pending request only shows a toast.
            if (followManager.isFollowed(data.aweme.author?.secUid ?: "", data.aweme.author?.followStatus ?: DEFAULT_CODE)) {
                refreshFollowStatus()
            } else if (followManager.isFollowRequested(data.aweme.author?.secUid ?: "", data.aweme.author?.followStatus ?: DEFAULT_CODE)) {
                AoToast.makeText(context, R.string.aos_requested, Toast.LENGTH_SHORT).show()
            }
        })

        event.followClickEvent.observe(Observer {
            // Auto play is asked to stop on every click, even one that is then ignored.
            viewModel.autoPlayHelper?.tryCloseAutoPlay()
            if (isFollowing) return@Observer

            // 如果已关注则不用再走关注逻辑
            if (followManager.isAuthorFollowed(data.aweme)) {
                return@Observer
            }

            // Only on the others_homepage scene is the selected item's aid passed to requireLogin;
            // otherwise, or if the view model is not a profile view model, it stays "".
            var awemeId = ""
            if (viewModel.getRequestKey() == "others_homepage") {
                awemeId = (viewModel as? AosUserProfileFeedFragmentViewModel)?.selectedItem?.aweme?.aid ?: ""
            }
            requireLogin(activity, AOLoginType.AOLoginType_GROUP_FOLLOW, awemeId) {

                // Checked again because this block may run after login completes, when another
                // click could already have started a follow.
                if (isFollowing) return@requireLogin
                isFollowing = true
                followManager.follow(context, data.aweme, FollowExtra().apply {
                    // Source fields are copied only when the page config has a feedFollowExtra;
                    // otherwise FollowExtra keeps its defaults.
                    viewModel.feedPageConfig.feedFollowExtra.takeIf { it != null }?.let {
                        fromPre = it.fromPre
                        fromLabel = it.fromLabel
                        fromAction = it.fromAction
                    }
                }, object : FollowCallback {
                    override fun onFollowSuccess(secUid: String) {
                        // Success for a different secUid is ignored and leaves isFollowing set, so
                        // only a matching author reports the follow and clears the guard.
                        if (secUid == (data.aweme.author?.secUid ?: "")) {
                            model.followSuccess.setValue(Unit)
                            AosEventReporter.reportFollow(viewModel.getRequestKey(), data.aweme, AosEventReporter.FollowType.from_group)
                            isFollowing = false
                        }
                    }

                    override fun onError(code: Int) {
                        showFollowFailedToast(context, code)
                        // Every error shows the failure toast; code -888 also re-reads the status
                        // from FollowApi.
                        if (code == -888) {
                            refreshFollowStatus()
                        }
                        isFollowing = false
                    }

                    // Starts the profile login with the token callback, then still shows a failure
                    // toast and clears the guard, so this click counts as failed.
                    override fun onNeedLogin(callback: TokenCallback) {
                        loginForProfile(activity, AOLoginType.AOLoginType_GROUP_FOLLOW, callback, viewModel)

                        AoToast.makeText(context, R.string.aos_follow_failed, Toast.LENGTH_SHORT).show()
                        isFollowing = false
                    }

                    override fun onNetworkUnavailable() {
                        AoToast.makePlainText(context, R.string.aos_network_unavailable, Toast.LENGTH_SHORT).show()
                        isFollowing = false
                    }
                })
            }
        })

        event.avatarClickEvent.observe(Observer {
            viewModel.autoPlayHelper?.tryCloseAutoPlay()
            val author = data.aweme.author
            // Enters live only when live support is on and the author exists, has a room id and is
            // not blocked; every other case opens the author page.
            if (AoLive.isLiveEnabled() && author != null && author.hasRoomId() && !author.isBlock) {
                reportLiveClick()
                val act = activity
                val roomId = data.aweme.author?.roomId ?: 0L
                val bundle = Bundle()
                // An exception while filling the bundle prints its stack trace, and the room is
                // still entered with whatever fields were already set.
                try {
                    val logPb = data.aweme.logPb
                    if (logPb != null) {
                        bundle.putString("log_pb", GsonHolder.gson.toJson(logPb))
                        bundle.putString("impr_id", logPb.imprId ?: "")
                    }
                    bundle.putInt("orientation", 1)
                    bundle.putString("group_id", data.aweme.groupId)
                    bundle.putString("user_open_id", liveInfo?.ownerOpenId ?: "")
                    bundle.putString("app_id", liveInfo?.appId.toString())
                    bundle.putString("xg_uid", liveInfo?.extra?.xiguaUid.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // When SERVICE is null, the click does nothing further.
                AoLive.SERVICE?.enterLiveRoom(act, roomId, bundle)
            } else {
                val sceneId = viewModel.getRequestKey()
                val state = data
                // Missing uid, aid and impression id are reported as "" before navigating.
                AoServiceManager.get(IEventReportService::class.java).reportClickAvatar(
                    sceneId,
                    state.aweme.author?.uid ?: "",
                    state.aweme.aid ?: "",
                    state.aweme.logPb?.imprId ?: "",
                    AosEventReporter.toLogPbJson(state.aweme),
                    AosEventReporter.isAuthorEnabled(state.aweme),
                    null
                )
                AuthorPageNavigator.forwardToAuthorPage(activity, fragment, viewModel, data.aweme, true)
            }
        })
    }

    override fun onStart() {
        isResumed = false
        viewModel.pageIndexData.removeObserver(liveStateObserver)
    }

    /**
     * Each stop sends a live-show report for a live author.
     */
    override fun onStop() {
        reportLiveEnter()
    }

    /**
     * Undoes the two registrations made in bind.
     */
    override fun onDetach() {
        followManager.removeFollowListener(secUidListener)
        fragment.lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Uses the same live condition as bind; the room id goes out as its string form, and owner
     * open id as "" when liveInfo is null.
     */
    private fun reportLiveEnter() {
        val aweme = data.aweme
        val author = aweme.author
        if (AoLive.isLiveEnabled() && author != null && author.hasRoomId() && !author.isBlock) {
            AosEventReporter.reportLiveShow("click_portrait_WITHIN_short_video", "head_portrait", "click", liveInfo?.ownerOpenId ?: "", data.aweme.author?.roomId.toString(), "", data.aweme.logPb?.imprId
                ?: "", liveInfo?.appId.toString(), liveInfo?.extra?.xiguaUid.toString(),
                "sdk_video"
            )
        }
    }

    /**
     * Called only from the avatar click, just before entering the room, with the same fields as
     * reportLiveEnter.
     */
    private fun reportLiveClick() {
        val author = data.aweme.author
        if (AoLive.isLiveEnabled() && author != null && author.hasRoomId() && !author.isBlock) {
            AosEventReporter.reportLiveRecPlay("click_portrait_WITHIN_short_video", "head_portrait", "click", liveInfo?.ownerOpenId ?: "", data.aweme.author?.roomId.toString(), "", data.aweme.logPb?.imprId
                ?: "", liveInfo?.appId.toString(), liveInfo?.extra?.xiguaUid.toString(),
                "sdk_video"
            )
        }
    }

    /**
     * Added on every bind; on ON_RESUME it reports a live show only while isResumed is true and
     * the view model is on its first page, and it ignores all other events.
     */
    private val lifecycleObserver = GenericLifecycleObserver { source, event ->
        event?.run {
            when (this) {
                Lifecycle.Event.ON_RESUME -> if (isResumed && viewModel.isFirstPage()) reportLiveEnter()
                else -> {
                }
            }
        }
    }

    /**
     * Reports only for page index 0, and only while isResumed is true; a null value is skipped.
     */
    private val liveStateObserver = Observer<Int> {
        if (isResumed && it != null && it == 0) reportLiveEnter()
    }


    /**
     * Checks run in order. If the follow config is disabled, the control is hidden for any author.
     * Otherwise the own user gives MYSELF, and then follow state decides. Example: config enabled,
     * another user, not followed gives UNFOLLOWED.
     */
    private fun refreshFollowStatus() {
        with(model) {
            followStatus.setValue(when {
                AosExtConfig.service.followConfig.isEnabled.not() -> AvatarModel.FollowStatus.UNSHOWFOLLOW
                PopUtils.isOwnUser(data.aweme.author) -> AvatarModel.FollowStatus.MYSELF
                followManager.isAuthorFollowed(data.aweme).not() -> AvatarModel.FollowStatus.UNFOLLOWED
                else -> AvatarModel.FollowStatus.FOLLOWED
            })
        }
    }

    override fun createView(): ElementView<AvatarElementState, AvatarModel> {
        return AvatarElementView(context, event, model)
    }

    override fun createEvent(): AvatarElementState {
        return AvatarElementState()
    }

    override fun createModel(): AvatarModel {
        return AvatarModel()
    }

    /**
     * Clears the per-item flags so a previous item's pending follow or resume state does not carry
     * over to this item.
     */
    override fun bind(item: AwemeViewState) {
        item as AwemeViewState
        show()
        data = item
        isResumed = false
        isFollowing = false
        val author = item.aweme.author
        model.avatarUrls.setValue(
            author?.avatarThumb?.urlList
        )
        refreshFollowStatus()
        // Added on each bind and removed only in onDetach.
        followManager.addFollowListener(secUidListener)
        val liveAuthor = item.aweme.author
        if (AoLive.isLiveEnabled() && liveAuthor != null && liveAuthor.hasRoomId() && !liveAuthor.isBlock) {
            try {
                // A parse failure is logged, liveInfo is cleared, and the live badge is
                // still shown.
                liveInfo = GsonHolder.gson.fromJson<AccountInfo?>(item.aweme.author?.roomData, AccountInfo::class.java)
            } catch (e: Exception) {
                liveInfo = null
                AoLogger.e("AvatarElement", e)
            }
            model.liveState.setValue(LiveStateEvent(true))
        } else {
            model.liveState.setValue(LiveStateEvent(false))
        }
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

    companion object{
        /**
         * Fallback follow status passed to FollowApi when the author or its followStatus is
         * missing.
         */
        const val DEFAULT_CODE = 0
    }

}
