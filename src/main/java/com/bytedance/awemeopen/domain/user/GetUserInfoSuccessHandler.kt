package com.bytedance.awemeopen.domain.user

import com.bytedance.awemeopen.UserResponse

internal class GetUserInfoSuccessHandler(
        private val parent: GetUserInfoResultAction
) : (UserResponse) -> Unit {

    override fun invoke(userInfo: UserResponse) {
        // A user without a secUid is reported as a failure
        if (userInfo.userInfo?.secUid.isNullOrEmpty()) {
            parent.parent.callback.onFail(Exception("secUid is empty"))
        } else {
            // The !! cannot throw here, because the check above already rules out a null userInfo.
            parent.parent.callback.onSuccess(userInfo.userInfo!!)
        }
    }
}
