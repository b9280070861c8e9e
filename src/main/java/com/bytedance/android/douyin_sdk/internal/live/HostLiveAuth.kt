/*
 * Adapts an app-supplied IAuthInjection to the live host's token interface. getTokenInfo wraps the
 * injection's current token in a TokenInfo, and onTokenInvalid asks the injection for a new
 * authorization, then turns the result into a TokenInfo for the host's refresh callback or reports
 * failure as an exception. Login is always reported as true.
 */
package com.bytedance.android.douyin_sdk.internal.live

import android.app.Activity
import com.bytedance.android.douyin_sdk.auth.AuthToken
import com.bytedance.android.douyin_sdk.auth.IAuthCallback
import com.bytedance.android.douyin_sdk.auth.IAuthInjection
import com.bytedance.android.dy.saas.auth.Token
import com.bytedance.android.livehostapi.platform.IHostTokenInjectionAuth
import com.bytedance.android.livehostapi.platform.TokenInfo
import com.bytedance.android.livehostapi.platform.TokenRefreshCallback

/**
 *
 * 直播授权
 */
internal class HostLiveAuth internal constructor(var authInjection: IAuthInjection) : IHostTokenInjectionAuth {

    private var TOKEN_NAME = "TOKEN_NAME_INNER_IMPL"

    override fun isLogin(): Boolean {
        return true
    }

    override fun getTokenInfo(): TokenInfo? {
        // Returns null when the injection has no token. A missing open id or access token becomes
        // an empty string, and the expiry is always passed as 0.
        return if (authInjection.getToken() != null) {
            TokenInfo(
                TOKEN_NAME,
                authInjection.getToken().openId ?: "",
                authInjection.getToken().accessToken ?: "",
                0
            )
        } else null
    }

    override fun onTokenInvalid(
        info: TokenInfo?,
        authCallback: TokenRefreshCallback?,
        activity: Activity,
        map: MutableMap<String, String>?
    ) {
        authInjection.requestAuth(activity, object : IAuthCallback {
            override fun onAuthSuccess(token: AuthToken) {
                // The result is passed through a Token built from the new access token and open id
                // before the TokenInfo is made. This local info hides the method's own info
                // parameter.
                val newToken = Token(token.accessToken, token.openId, 0, 0, null)
                val info = TokenInfo(
                    TOKEN_NAME,
                    newToken.openId ?: "",
                    newToken.accessToken ?: "",
                    0
                )
                authCallback?.onSuccess(info)
            }


            override fun onAuthFail(reason: String?) {
                // The optional reason string is placed in the exception message, so a null reason
                // reads as "null".
                authCallback?.onFailed(IllegalStateException("bad token --- reason : $reason"))
            }

        })
    }
}
