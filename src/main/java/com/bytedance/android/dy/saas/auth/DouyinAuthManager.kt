/*
 * Keeps the application and client key given to init, which must run first: refreshToken and
 * requestAuth throw IllegalAccessException while the key is null or empty, and token reads and
 * writes go through the TokenHelper storage that init opens. Both requests pass the key and the
 * caller's callback on to AccountManager.
 */
package com.bytedance.android.dy.saas.auth

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import com.bytedance.android.dy.saas.auth.account.AccountManager
import com.bytedance.android.dy.saas.auth.account.AuthConfig
import com.bytedance.android.dy.saas.auth.account.TokenHelper
import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity
import com.bytedance.android.dy.saas.auth.utils.EncryptUtils
import com.jallenia.videoduoduo.util.AppLogUtils
import config.AppConfig

object DouyinAuthManager {

    private var clientKey: String? = null

    private var context: Application? = null

    /**
     * Yields null instead of the stored Token when its access token or open ID is null or empty,
     * including before init has run.
     */
    fun fetchToken(): Token? {
        return TokenHelper.fetchToken().takeIf {
            !it.accessToken.isNullOrEmpty() && !it.openId.isNullOrEmpty()
        }
    }

    fun init(context: Application, clientKey: String) {
        this.context = context
        this.clientKey = clientKey
        val config = AppConfig()
        config.clientKey = clientKey
        // An empty key leaves the AppLogUtils config unchanged, but the token storage below is
        // still opened.
        if (!TextUtils.isEmpty(clientKey)) {
            AppLogUtils.config = config
        }
        // The storage key is the first five hex chars of the client key's SHA-1
        TokenHelper.init(context, EncryptUtils.sha1Hex(clientKey).substring(0,5))
    }

    fun refreshToken(refreshToken: String, callback: AuthCallback?) {
        if (clientKey.isNullOrEmpty()) {
            throw IllegalAccessException("clientKey can not be empty")
        }
        AccountManager.refreshToken(refreshToken, clientKey!!, callback)
    }

    fun requestAuth(activity: Activity,
                    callback: AuthCallback?,
                    scope: String = "user_info",
                    callerLocalEntry: String? = DefaultDouyinAuthorizeActivity::class.qualifiedName) {
        if (clientKey.isNullOrEmpty()) {
            throw IllegalAccessException("clientKey can not be empty")
        }
        // An explicitly passed null callerLocalEntry throws NullPointerException here.
        val authConfig = AuthConfig(clientKey!!, scope, callerLocalEntry!!)
        AccountManager.requestAuth(activity, authConfig, callback)
    }

    fun saveToken(token: Token?) {
        TokenHelper.saveToken(token)
    }

}
