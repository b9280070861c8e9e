/*
 * Keeps the host's login service and a cached LoginInfo. Host token fields are copied into an
 * AuthToken2 on demand, and the cache is dropped whenever its access token no longer matches the
 * host's.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.servicesapi.login.AoLoginService

object HostAccessTokenManager {
    internal val loginService: AoLoginService =
        ServiceManager.getInstance().getService(AoLoginService::class.java)
    var cachedToken: LoginInfo? = null

    internal fun getHostAccessTokenInfo(): AuthToken2? {
        loginService.getHostAccessToken()?.let {
            return AuthToken2(it.accessToken, it.openId, it.secUid, it.nickName, it.loginChannel)
        }
        return null
    }

    fun refreshCachedToken(): LoginInfo? {
        if (cachedToken != null) {
            val hostAccessToken = loginService.getHostAccessToken()
            // A null host token only matches when the cached accessToken is null too; otherwise
            // the cache is cleared.
            if (hostAccessToken?.accessToken != cachedToken?.accessToken) {
                cachedToken = null
            }
        }
        return cachedToken
    }

    fun isCachedTokenValid(): Boolean {
        // No cached token counts as invalid.
        return cachedToken?.isComplete() ?: false
    }
}
