package com.bytedance.awemeopen

import com.bytedance.awemeopen.domain.login.LoginDomain
import com.bytedance.awemeopen.infra.base.login.LoginSource

/**
 * The user-info step of an auto login: the user found for the host's token completes the login
 * (and caches it); a failure or a refused token fails it.
 */
internal class AutoLoginSecUidCallback(
    private val domain: LoginDomain,
    private val accessToken: String,
    private val openId: String,
    private val source: LoginSource,
    private val callback: AsyncCallback<LoginInfo>,
) : UserInfoCallback {
    override fun onSuccess(user: User) {
        callback.onSuccess(domain.buildLoginInfo(accessToken, openId, user.secUid!!, user.nickname, source))
    }

    override fun onFail(exception: Exception?) {
        callback.onFail(exception)
    }

    override fun tokenInvalid() {
        callback.onFail(Exception("autoLogin,token invalid"))
    }
}
