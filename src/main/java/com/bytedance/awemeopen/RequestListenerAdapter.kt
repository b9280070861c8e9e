package com.bytedance.awemeopen

/**
 * Turns a login result into an AuthToken2 for the callback and forwards failure text. With a null
 * listener both results are dropped.
 */
internal class RequestListenerAdapter(val listener: TokenRefreshCallback2?) : LoginResultCallback {
    override fun onSuccess(result: AccessTokenResult) {
            listener?.onSuccess(AuthToken2(result.accessToken, result.openId, result.secUid, result.nickName, result.loginChannel))
    }

    override fun onFail(s: String) {
        listener?.onError(s)
    }
}
