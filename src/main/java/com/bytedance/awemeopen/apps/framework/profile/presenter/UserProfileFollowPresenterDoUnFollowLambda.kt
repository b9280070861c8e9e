/*
 * Undoes a follow on the profile page when invoked, using the same clickable-flag guard as the
 * follow action, and sends no FollowExtra to the service. When the unfollow succeeds for this
 * model's secUid, it reads the current status back from FollowApi. It may rebind the profile's
 * user info, and it makes the layout clickable again. It then reports a follow-cancel event. The
 * event's fields come from the user info's uid when the view model has no cached user. When there
 * is a cached user, they come from that user's aweme. Error, login-required and no-network results
 * show a toast and re-enable the layout, as in the follow action.
 */
package com.bytedance.awemeopen.apps.framework.profile.presenter

import android.widget.Toast
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.FollowApi
import com.bytedance.awemeopen.FollowCallback
import com.bytedance.awemeopen.ProfileFollowButton
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.TokenCallback
import com.bytedance.awemeopen.UserProfileFollowModel
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.UserInfoRepository
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.utils.loginForProfile
import com.bytedance.awemeopen.apps.framework.utils.showFollowFailedToast
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.infra.base.login.AOLoginType

class UserProfileFollowPresenterDoUnFollowLambda(
    private val followModel: UserProfileFollowModel,
    private val followButton: ProfileFollowButton
) : Function0<Unit> {
    override fun invoke() {
        performUnFollow()
    }

    private fun performUnFollow() {
        // Leaving the layout unclickable until a callback arrives keeps a second tap from sending
        // a second unfollow.
        if (!followButton.followLayout.isClickable) return
        followButton.followLayout.isClickable = false

        followButton.followService.unfollow(followButton.getContext(), followModel.secUid, followModel.followStatus, object : FollowCallback {
            override fun onError(errcode: Int) {
                showFollowFailedToast(followButton.getContext(), errcode)
                followButton.followLayout.isClickable = true
            }

            override fun onFollowSuccess(secUid: String) {
                if (secUid.equals(followModel.secUid)) {
                    val service = AoServiceManager.get(FollowApi::class.java)
                    // This is the status as reported after the unfollow; the check below treats
                    // the values 1 and 2 as cases that skip the rebind.
                    val followStatus = service.getFollowStatus(followModel.secUid, followModel.followStatus)
                    val isPrivate = followModel.isSecret
                    // The profile is rebound with its own current user info only for a secret
                    // account that is not the signed-in user and whose status is neither 1 nor 2.
                    // For example, status 0 on another user's secret profile causes a rebind.
                    if (!UserInfoRepository().isCurrentUser(followButton.getContext(), followModel.secUid)
                        && followStatus != 1
                        && followStatus != 2
                        && isPrivate) {
                        followButton.pgParams.viewModel.bindUserInfo(followButton.pgParams.viewModel.userInfo.value)
                    }

                    followButton.followLayout.isClickable = true
                    val viewModel = followButton.pgParams.viewModel
                    val userWrap = viewModel.userCache

                    // With no cached user, the event carries only the uid from userInfo (or an
                    // empty string if it is absent) and empty group, impression and log fields.
                    if (userWrap == null) {
                        val authorId = viewModel.userInfo.value?.uid
                        AoServiceManager.get(IEventReportService::class.java).reportFollowCancel(
                            "others_homepage",
                            authorId ?: "",
                            "",
                            "",
                            "",
                            false,
                            AosEventReporter.FollowType.from_profile.name,
                            null
                        )
                    } else {
                        val aweme: Aweme? = userWrap.aweme
                        // If a cached user exists but has no aweme, no cancel event is reported at
                        // all.
                        if (aweme != null) {
                            val eventService = AoServiceManager.get(IEventReportService::class.java)
                            val authorId = aweme.author?.uid ?: ""
                            val groupId = aweme.aid ?: ""
                            val imprId = aweme.logPb?.imprId ?: ""
                            eventService.reportFollowCancel(
                                "others_homepage",
                                authorId,
                                groupId,
                                imprId,
                                GsonHolder.gson.toJson(aweme.logPb),
                                false,
                                AosEventReporter.FollowType.from_profile.name,
                                null
                            )
                        }
                    }
                }
            }

            override fun onNeedLogin(callback: TokenCallback) {
                AoToast.makeText(followButton.getContext(), R.string.aos_toast_goto_login, Toast.LENGTH_SHORT).show()
                // The login type here is the group-follow type, not the profile-follow type that
                // the follow action uses.
                loginForProfile(followButton.pgParams.activity!!, AOLoginType.AOLoginType_GROUP_FOLLOW, callback)
                followButton.followLayout.isClickable = true
            }

            override fun onNetworkUnavailable() {
                AoToast.makeErrorText(followButton.getContext(), R.string.aos_network_unavailable, Toast.LENGTH_SHORT).show()
                followButton.followLayout.isClickable = true
            }
        })
    }
}
