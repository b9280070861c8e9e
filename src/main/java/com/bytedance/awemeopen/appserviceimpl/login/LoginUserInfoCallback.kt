/*
 * Adapts user info results for a normal login to the domain UserInfoCallback, mapping an error to
 * onFail, a cancel to tokenInvalid and a fetched User to onSuccess.
 */
package com.bytedance.awemeopen.appserviceimpl.login

import com.bytedance.awemeopen.User
import com.bytedance.awemeopen.UserInfoCallback
import com.bytedance.awemeopen.UserInfoCallback2

internal class LoginUserInfoCallback(private val domainCallback: UserInfoCallback) :
    UserInfoCallback2 {

    override fun onError(exception: Exception?) {
        domainCallback.onFail(exception)
    }

    override fun onCancel() {
        domainCallback.tokenInvalid()
    }

    override fun onSuccess(userInfo: User) {
        domainCallback.onSuccess(userInfo)
    }

}
