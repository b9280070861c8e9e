/*
 * Starts a follow request for the profile owner when this object is invoked as a no-argument
 * function, and uses the follow layout's clickable flag to block repeat taps. It copies the source
 * fields from the page's profile follow config into a FollowExtra. It then passes the model's
 * secUid and current follow status to the follow service along with a callback. Error,
 * login-required and no-network results each show a toast and make the layout clickable again;
 * login-required also starts the profile login flow. A success whose secUid matches the model
 * reports a follow event.
 */
package com.bytedance.awemeopen.apps.framework.profile.presenter

import android.widget.Toast
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.FollowCallback
import com.bytedance.awemeopen.FollowExtra
import com.bytedance.awemeopen.ProfileFollowButton
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.TokenCallback
import com.bytedance.awemeopen.UserProfileFollowModel
import com.bytedance.awemeopen.apps.framework.utils.loginForProfile
import com.bytedance.awemeopen.apps.framework.utils.showFollowFailedToast
import com.bytedance.awemeopen.infra.base.login.AOLoginType

class UserProfileFollowPresenterDoFollowLambda(
    private val followModel: UserProfileFollowModel,
    private val followButton: ProfileFollowButton
) : Function0<Unit> {
    override fun invoke() {
        performFollow()
    }

    private fun performFollow() {
        // The clickable flag also marks a request in flight: it stays false while a call is
        // pending, so a second tap returns here without sending a duplicate request.
        if (!followButton.followLayout.isClickable) {
            return
        }

        followButton.followLayout.isClickable = false

        val followExtra = FollowExtra()
        val profileFollowExtra =
            followButton.pgParams.viewModel.profilePageConfig.profileFollowExtra
        // When the page config has no follow extra, the FollowExtra is sent with its constructor
        // defaults.
        if (profileFollowExtra != null) {
            followExtra.fromPre = profileFollowExtra.fromPre
            followExtra.fromLabel = profileFollowExtra.fromLabel
            followExtra.fromAction = profileFollowExtra.fromAction
        }

        followButton.followService.follow(followButton.getContext(), followModel.secUid,
            followModel.followStatus, followExtra, object : FollowCallback {
            override fun onError(errcode: Int) {
                showFollowFailedToast(followButton.getContext(), errcode)
                followButton.followLayout.isClickable = true
            }

            override fun onFollowSuccess(secUid: String) {
                // The callback carries the secUid it handled, and only a match with this model's
                // user triggers the report.
                if (secUid.equals(followModel.secUid)) {
                    followButton.reportFollowEvent(followModel)
                }
            }

            override fun onNeedLogin(callback: TokenCallback) {
                AoToast.makeText(
                    followButton.getContext(),
                    R.string.aos_toast_goto_login,
                    Toast.LENGTH_SHORT
                ).show()
                // The `!!` throws if the page params hold no activity at this point. The service's
                // TokenCallback is handed on to the login flow unchanged.
                loginForProfile(
                    followButton.pgParams.activity!!,
                    AOLoginType.AOLoginType_PROFILE_FOLLOW,
                    callback
                )
                followButton.followLayout.isClickable = true
            }

            override fun onNetworkUnavailable() {
                AoToast.makeErrorText(
                    followButton.getContext(),
                    R.string.aos_network_unavailable,
                    Toast.LENGTH_SHORT
                ).show()
                followButton.followLayout.isClickable = true
            }
        })
    }
}
