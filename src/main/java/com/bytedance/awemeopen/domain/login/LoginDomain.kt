/*
 * Runs the login flow once an access token and openId are known, building a LoginInfo and
 * delivering it to an AsyncCallback while reporting click and result events through a
 * LoginEventCallback. A non-empty secUid goes straight into buildLoginInfo; without one,
 * config.secUidSource looks up the user with the token. The dialog path
 * (performUserConfirmDialog1) first calls authorize, which hands the login off to
 * HostAccessTokenManager.loginService. The auto path (loginAutoAuth) already has a token. On
 * agreement both store a per-openId confirmation flag in SharedPreferences and then call
 * fetchUserInfoByAccessToken. An invalid token triggers at most one re-authorization before the
 * request fails.
 */
package com.bytedance.awemeopen.domain.login

import android.app.Activity
import android.content.SharedPreferences
import com.bytedance.awemeopen.AsyncCallback
import com.bytedance.awemeopen.AuthCallback2
import com.bytedance.awemeopen.HostAccessTokenManager
import com.bytedance.awemeopen.LoginConfig
import com.bytedance.awemeopen.LoginEventCallback
import com.bytedance.awemeopen.LoginEventUtils.Reporter.loginWithPosition
import com.bytedance.awemeopen.LoginEventUtils.Reporter.loginWithResult
import com.bytedance.awemeopen.LoginInfo
import com.bytedance.awemeopen.LoginRefreshCallback
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.RequestListenerAdapter
import com.bytedance.awemeopen.SharedPreferencesHelper
import com.bytedance.awemeopen.User
import com.bytedance.awemeopen.UserInfoCallback
import com.bytedance.awemeopen.domain.login.constant.LoginClickPosition.ClickPositionAuth
import com.bytedance.awemeopen.domain.login.constant.LoginClickPosition.ClickPositionCancel
import com.bytedance.awemeopen.domain.login.constant.LoginPushType
import com.bytedance.awemeopen.domain.login.constant.LoginResult
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.infra.base.login.LoginSource

private const val TAG = "LoginDomain"
/**
 * Name of the SharedPreferences file whose keys are openIds and whose values are the confirmation
 * flags.
 */
private const val USER_LOGIN_CONFIRM_INFO = "user_login_confirm_info"

internal class LoginDomain {

    var loginTipUIConsumer: ((Activity, AOLoginType, AuthCallback2<Boolean>) -> Unit)? =
        null
    var aoAccountConfirmUIConsumer: ((Activity, String, AuthCallback2<Boolean>) -> Unit)? = null
    val autoLoginCallbacks = hashSetOf<AsyncCallback<LoginInfo>>()

    /**
     * Volatile so that a write from one thread is seen by readers on other threads without extra
     * locking.
     */
    @Volatile
    var isAutoLoggingIn = false

    // Uses the given secUid directly if present, otherwise fetches the user info with the access token.
    fun fetchUserInfoByAccessToken(
        activity: Activity,
        source: LoginSource,
        loginType: AOLoginType,
        accessToken: String,
        openId: String,
        expectSecId: String?,
        nickName: String?,
        callback: AsyncCallback<LoginInfo>?,
        loginEventCallback: LoginEventCallback,
        pushType: LoginPushType,
        config: LoginConfig,
        allowRetry: Boolean,
        triggerPosition: String? = "",
        fromGroupId: String,
        isAuthClick: Boolean = true,
    ) {
        // An empty secUid is handled like a missing one, so "" also goes through the user-info
        // lookup.
        if (expectSecId.isNullOrEmpty()) {
            val secUidSourceFun = config.secUidSource

            // The provider gets both this callback and the access token; exactly one of the three
            // overrides is expected to answer.
            secUidSourceFun.invoke(object : UserInfoCallback {
                override fun onSuccess(userInfo: User) {

                    // The provider must return a non-null secUid on success, because the !! would
                    // throw before any event or callback runs.
                    val loginInfo = buildLoginInfo(
                        accessToken,
                        openId,
                        userInfo.secUid!!,
                        userInfo.nickname,
                        source
                    )

                    // Result events are sent only for authorization clicks; with isAuthClick false
                    // the caller is still notified but nothing is reported.
                    if (isAuthClick) {
                        loginEventCallback.onLoginResult(
                            "",
                            loginType.toLoginTriggerType(),
                            LoginResult.success,
                            false,
                            pushType,
                            fromGroupId,
                            triggerPosition ?: ""
                        )

                    }
                    callback?.onSuccess(loginInfo)
                }

                override fun onFail(exception: Exception?) {
                    // On failure the caller hears first and the event follows, the reverse of the
                    // success order.
                    callback?.onFail(exception)
                    if (isAuthClick) {
                        loginWithResult(
                            loginEventCallback,
                            "",
                            loginType.toLoginTriggerType(),
                            LoginResult.fail,
                            false,
                            pushType,
                            fromGroupId
                        )
                    }
                }

                override fun tokenInvalid() {
                    // The nested call passes allowRetry = false, so a second tokenInvalid ends in
                    // the else branch. Each call therefore re-authorizes at most once.
                    if (allowRetry) {
                        // Re-authorization may return a secUid, and then the recursive call skips
                        // the lookup and builds the result directly.
                        authorize(activity, loginType, { accessToken, openId, secUid, nickname, triggerPosition ->
                            fetchUserInfoByAccessToken(
                                activity,
                                source,
                                loginType,
                                accessToken,
                                openId,
                                secUid,
                                nickname,
                                callback,
                                loginEventCallback,
                                pushType,
                                config,
                                false,
                                triggerPosition,
                                fromGroupId
                            )
                        }, { errorMsg ->
                            callback?.onFail(Exception(errorMsg))
                        })
                    } else {
                        AoLogger.i(TAG, "tokenInvalid after retry")
                        callback?.onFail(Exception("tokenInvalid after retry"))
                    }
                }

            }, accessToken)
        } else {
            // With a supplied secUid no network lookup happens, and nickName is used as given,
            // possibly null.
            val loginInfo = buildLoginInfo(accessToken, openId, expectSecId, nickName, source)
            if (isAuthClick) {
                loginEventCallback.onLoginResult(
                    "",
                    loginType.toLoginTriggerType(),
                    LoginResult.success,
                    false,
                    pushType,
                    fromGroupId,
                    triggerPosition ?: ""
                )
            }
            AoLogger.i(TAG, "fetchUserInfoByAccessToken,secUid is not null，no need to fetch info by net request!")
            callback?.onSuccess(loginInfo)
        }
    }

    /**
     * Created when the domain is constructed, so every instance reads and writes the same
     * preference file.
     */
    val userLoginConfirmSP: SharedPreferences =
        SharedPreferencesHelper.getSharedPreferences(name = USER_LOGIN_CONFIRM_INFO)

    fun isUserConfirmed(openId: String): Boolean {
        // An openId that was never stored reads as not confirmed.
        return userLoginConfirmSP.getBoolean(openId, false)
    }

    fun setUserConfirmed(openId: String, confirmed: Boolean) {
        // apply updates the in-memory map at once and writes to disk asynchronously, so
        // isUserConfirmed sees the new value right away.
        userLoginConfirmSP.edit().putBoolean(openId, confirmed).apply()
    }

    fun buildLoginInfo(
        accessToken: String,
        openId: String,
        secUid: String,
        nickName: String?,
        source: LoginSource
    ): LoginInfo {
        return LoginInfo(
            accessToken = accessToken, openId = openId, secUid = secUid, nickName = nickName,
            loginSource = source
        ).also {
            // Only complete login info replaces the shared cached token; incomplete info is still
            // returned but leaves the cache unchanged.
            if (it.isComplete()) HostAccessTokenManager.cachedToken = it
        }
    }

    /**
     * Handles the outcome of the confirmation dialog: isAgree starts authorization, otherwise the
     * login is failed as declined.
     */
    fun performUserConfirmDialog1(
        activity: Activity,
        loginSource: LoginSource,
        aoLoginType: AOLoginType,
        callback: AsyncCallback<LoginInfo>?,
        config: LoginConfig,
        isAgree: Boolean,
        loginEventCallback: LoginEventCallback,
        fromGroupId: String,
    ) {
        if (isAgree) {

            loginEventCallback.onAuthClick(
                aoLoginType.toLoginTriggerType(),
                ClickPositionAuth,
                LoginPushType.not_auto_auth,
                fromGroupId
            )

            // The openId is marked confirmed only after authorization succeeds, so a failed or
            // aborted authorization leaves the user unconfirmed.
            authorize(activity, aoLoginType, onSuccess = { accessToken, openId, secUid, nickname, triggerPosition ->
                setUserConfirmed(openId, true)
                fetchUserInfoByAccessToken(
                    activity,
                    loginSource,
                    aoLoginType,
                    accessToken,
                    openId,
                    secUid,
                    nickname,
                    callback,
                    loginEventCallback,
                    LoginPushType.not_auto_auth,
                    config,
                    true, triggerPosition, fromGroupId
                )

            }, onError = {
                callback?.onFail(Exception(it))
                loginWithResult(
                    loginEventCallback,
                    it,
                    aoLoginType.toLoginTriggerType(),
                    LoginResult.fail,
                    false,
                    LoginPushType.not_auto_auth,
                    fromGroupId
                )
            })
        } else {
            // The caller gets a localized failure, then the cancel click and a failure result are
            // reported. The fifth argument is true here, while the authorization-error path passes
            // false.
            callback?.onFail(Exception(activity.getString(R.string.not_link_douyin_fail)))
            loginEventCallback.onAuthClick(
                aoLoginType.toLoginTriggerType(),
                ClickPositionCancel,
                LoginPushType.not_auto_auth,
                fromGroupId
            )
            loginWithResult(
                loginEventCallback,
                "",
                aoLoginType.toLoginTriggerType(),
                LoginResult.fail,
                true,
                LoginPushType.not_auto_auth,
                fromGroupId
            )
        }
    }

    /**
     * Uses a token that is already held instead of calling authorize, and reports everything under
     * LoginPushType.auto_auth.
     */
    fun loginAutoAuth(
        activity: Activity,
        source: LoginSource,
        loginType: AOLoginType,
        callback: AsyncCallback<LoginInfo>?,
        config: LoginConfig,
        token: String,
        openId: String,
        secUid: String?,
        nickname: String?,
        isAgreeUserConfirm: Boolean,
        loginEventCallback: LoginEventCallback
    ) {
        if (isAgreeUserConfirm) {

            loginWithPosition(
                loginEventCallback,
                loginType.toLoginTriggerType(),
                ClickPositionAuth,
                LoginPushType.auto_auth
            )

            // Confirmation is stored before the lookup, so the openId stays confirmed even if
            // fetchUserInfoByAccessToken later fails.
            setUserConfirmed(openId, true)
            // Empty triggerPosition and fromGroupId are passed because the automatic path has no
            // click position or group.
            fetchUserInfoByAccessToken(
                activity,
                source,
                loginType,
                token,
                openId,
                secUid,
                nickname,
                callback,
                loginEventCallback,
                LoginPushType.auto_auth,
                config,
                true,
                "",
                ""
            )
        } else {
            loginWithPosition(
                loginEventCallback,
                loginType.toLoginTriggerType(),
                ClickPositionCancel,
                LoginPushType.auto_auth
            )

            // This call leaves out fromGroupId, unlike the dialog path, so whatever default
            // loginWithResult has applies.
            loginWithResult(
                loginEventCallback,
                "",
                loginType.toLoginTriggerType(),
                LoginResult.fail,
                true,
                LoginPushType.auto_auth
            )
            // Here the events go out before the caller is failed, the reverse of the dialog's
            // decline order.
            callback?.onFail(Exception(activity.getString(R.string.not_link_douyin_fail)))
        }
    }

    /**
     * onSuccess receives accessToken, openId, secUid, nickname and triggerPosition in that order,
     * as the callers destructure them. onError receives a possibly null message.
     */
    fun authorize(
        activity: Activity,
        loginType: AOLoginType,
        onSuccess: (String, String, String?, String?, String?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // The callback wraps this domain together with both lambdas and is adapted into a request
        // listener for the host login service.
        val callback = LoginRefreshCallback(this, onError, onSuccess)
        HostAccessTokenManager.loginService.login(
            activity,
            loginType,
            RequestListenerAdapter(callback)
        )
    }
}
