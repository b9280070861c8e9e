package com.bytedance.awemeopen

import com.bytedance.awemeopen.domain.login.LoginDomain

/**
 * The end of LoginDomain.authorize: a granted token goes to onSuccess as accessToken, openId,
 * secUid, nickname and channel; a failure to onError with its reason.
 */
internal class LoginRefreshCallback(
    val domain: LoginDomain,
    private val onError: (String?) -> Unit,
    private val onSuccess: (String, String, String?, String?, String?) -> Unit,
) : TokenRefreshCallback2 {
    override fun onSuccess(token: AuthToken2) {
        onSuccess(token.accessToken, token.openId, token.secUid, token.nickName, token.loginChannel)
    }

    override fun onError(message: String) {
        onError.invoke(message)
    }
}
