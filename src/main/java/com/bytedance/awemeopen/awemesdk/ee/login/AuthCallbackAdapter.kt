/*
 * Adapts auth results to LoginResultCallback. With a null callback, both success and failure are
 * silently dropped.
 */
package com.bytedance.awemeopen.awemesdk.ee.login

import com.bytedance.awemeopen.AccessTokenResult
import com.bytedance.awemeopen.LoginResultCallback

class AuthCallbackAdapter(
    val callback: LoginResultCallback?
): AoRequestAuthCallback{
    override fun onAuthFail(reason: String) {
        callback?.onFail(reason)
    }

    /**
     * Unlike getHostAccessToken, this result carries authChannel in its fifth field, and the third
     * and fourth stay null.
     */
    override fun onAuthSuccess(result: AoAuthToken) {
        callback?.onSuccess(
            AccessTokenResult(
                result.accessToken,
                result.openId,
                null,
                null,
                result.authChannel
            )
        )
    }

}
