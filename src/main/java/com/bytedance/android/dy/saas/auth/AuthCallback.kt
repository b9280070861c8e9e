package com.bytedance.android.dy.saas.auth

/**
 * The end of an authorization or token refresh: a token (with the host app that authorized, when
 * known), an expired refresh token that needs a new authorization, or a cancel with its reason.
 */
interface AuthCallback {
    fun onAuth(token: Token, authChannel: String?)

    fun onRefreshTokenExpired()

    fun onCancel(reason: String)
}
