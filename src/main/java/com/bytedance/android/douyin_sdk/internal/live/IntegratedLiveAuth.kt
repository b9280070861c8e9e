/*
 * Supplies live host tokens from DouyinAuthManager and keeps one cached Token in this singleton.
 * getTokenInfo first brings that cache in line with the manager's stored token, then builds a
 * TokenInfo from it. onTokenInvalid uses the refresh token when the host's failing token matches
 * the cached one and the refresh token is still valid. Otherwise it requests full authorization on
 * an activity, with a scope derived from the host's extra params. One AuthCallback takes every
 * result, updating the cache and TOKEN_NAME. init must run first so that ActivityHelper can supply
 * a current activity when the host passes none.
 */
package com.bytedance.android.douyin_sdk.internal.live

import android.app.Activity
import android.app.Application
import com.bytedance.android.douyin_sdk.internal.ActivityHelper
import com.bytedance.android.dy.saas.auth.AuthCallback
import com.bytedance.android.dy.saas.auth.DouyinAuthManager
import com.bytedance.android.dy.saas.auth.Token
import com.bytedance.android.livehostapi.platform.IHostTokenInjectionAuth
import com.bytedance.android.livehostapi.platform.IHostTokenRevokeHandler
import com.bytedance.android.livehostapi.platform.TokenInfo
import com.bytedance.android.livehostapi.platform.TokenRefreshCallback

/**
 * using DouyinAuthManager
 */
object IntegratedLiveAuth : IHostTokenInjectionAuth, IHostTokenRevokeHandler {

    var TOKEN_NAME = "TOKEN_NAME_INNER_IMPL"

    private var context: Application? = null
    private var token: Token? = null

    /**
     * Picks the scope from the "source" entry. For example, "silent_auth_guide" or
     * "silent_auth_guide_agreement" gives "user_info,skip_auth_confirm". A null map, a missing key
     * or any other value gives "user_info".
     */
    private fun convertExtParamToScope(map: Map<String, String>?): String {
        return when (map?.get("source")) {
            "silent_auth_guide" -> "user_info,skip_auth_confirm"
            "silent_auth_guide_agreement" -> "user_info,skip_auth_confirm"
            else -> "user_info"
        }
    }

    private fun getAccessToken(): String? {
        return token?.accessToken
    }

    /**
     * Reloads the cache from the manager when nothing is cached, or when the cached access token
     * differs from the manager's. If the cached token has a null access token, it is kept as it
     * is.
     */
    private fun getCacheToken(): Token? {
        val token = token
        if (token != null) {
            val accessToken = token.accessToken
            if (accessToken != null) {
                val current = DouyinAuthManager.fetchToken()
                if (accessToken != current?.accessToken) {
                    this.token = DouyinAuthManager.fetchToken()
                }
            }
        } else {
            this.token = DouyinAuthManager.fetchToken()
        }
        return this.token
    }

    private fun getExpireAt(): Long? {
        return token?.expireAt
    }

    private fun getOpenId(): String? {
        return token?.openId
    }

    /**
     * True only when the given token equals the cached non-null access token and the refresh token
     * is non-empty. Its refreshTokenExpireAt must also be at or after the current time in
     * milliseconds. For example, an expiry one second in the past gives false, so onTokenInvalid
     * falls back to full authorization.
     */
    private fun shouldRefresh(accessToken: String?): Boolean {
        if (token?.accessToken != null && token?.accessToken == accessToken) {
            return !token?.refreshToken.isNullOrEmpty() && token!!.refreshTokenExpireAt >= System.currentTimeMillis()
        }
        return false
    }

    /**
     * Stores the application and registers ActivityHelper for activity lifecycle events, which
     * onTokenInvalid relies on when no activity is passed.
     */
    fun init(context: Application) {
        this.context = context
        context.registerActivityLifecycleCallbacks(
            ActivityHelper
        )
    }

    override fun isLogin(): Boolean {
        return true
    }

    /**
     * getCacheToken runs first, so the getters below read the cache it just updated. A missing
     * expiry becomes 0.
     */
    override fun getTokenInfo(): TokenInfo? {
        return if (getCacheToken() != null) {
            TokenInfo(
                TOKEN_NAME,
                getOpenId() ?: "",
                getAccessToken() ?: "",
                getExpireAt() ?: 0
            )
        } else null
    }

    override fun onTokenInvalid(
        info: TokenInfo?,
        callback: TokenRefreshCallback,
        activity: Activity?,
        map: Map<String, String>?
    ) {
        // The host's failing token decides between refresh and full authorization below.
        val accessToken = info?.accessToken
        val authCallback = object : AuthCallback {
            override fun onAuth(token: Token, accessToken: String?) {
                // Replaces the cache so that later getTokenInfo and shouldRefresh calls see the
                // new token.
                this@IntegratedLiveAuth.token = token
                if (!accessToken.isNullOrEmpty()) {
                    // The name changes on each success with a token: TOKEN_NAME_INNER_IMPL becomes
                    // TOKEN_NAME_INNER_IMPL$t1, then TOKEN_NAME_INNER_IMPL$t2.
                    TOKEN_NAME = "TOKEN_NAME_INNER_IMPL${"$"}${accessToken}"
                }
                val authInfo = TokenInfo(
                    TOKEN_NAME,
                    token.openId ?: "",
                    token.accessToken ?: "",
                    token.expireAt
                )
                callback.onSuccess(authInfo)
            }

            // Clears the stored token, then falls back to full authorization with this same
            // callback so success still reaches the host. With no activity available nothing is
            // requested and the host callback hears of the failure.
            override fun onRefreshTokenExpired() {
                revokeToken(null)
                val topActivity = activity ?: ActivityHelper.currentActivity?.get()
                if (topActivity != null) {
                    DouyinAuthManager.requestAuth(
                        topActivity,
                        this,
                        convertExtParamToScope(map)
                    )
                } else {
                    callback.onFailed(IllegalStateException("bad token --- reason : no activity"))
                }
            }

            override fun onCancel(reason: String) {
                callback.onFailed(IllegalStateException("bad token --- reason : $reason"))
            }
        }
        // The !! holds because shouldRefresh returns true only with a non-empty cached refresh
        // token.
        if (!accessToken.isNullOrEmpty() && shouldRefresh(accessToken)) {
            DouyinAuthManager.refreshToken(token?.refreshToken!!, authCallback)
        } else {
            // Falls back to the activity ActivityHelper last recorded when the host passes none.
            val topActivity = activity ?: ActivityHelper.currentActivity?.get()
            if (topActivity != null) {
                DouyinAuthManager.requestAuth(
                    topActivity,
                    authCallback,
                    convertExtParamToScope(map)
                )
            } else {
                callback.onFailed(IllegalStateException("bad token --- reason : no activity"))
            }
        }
    }

    /**
     * The info argument is ignored. Both the cache and the manager's stored token are cleared, so
     * the next getTokenInfo finds no token unless the manager has been given a new one.
     */
    override fun revokeToken(info: TokenInfo?) {
        this.token = null
        DouyinAuthManager.saveToken(null)
    }


}
