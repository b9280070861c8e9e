/*
 * Implements ILoginService over one LoginDomain and the HostAccessTokenManager token cache.
 * autoLogin and login both read the host's access token, choose a path from the LoginAuthStrategy
 * and from the UI consumers injected through the setters, and then hand the flow to LoginDomain or
 * to a host dialog along with a callback object that carries it on. When the host token has no
 * secUid, a LoginConfig whose secUidSource calls UserInfoService supplies the user. Per-openId
 * confirmation flags live in the domain's userLoginConfirmSP preferences, and registered observers
 * are told of logout.
 */
package com.bytedance.awemeopen.appserviceimpl.login

import android.app.Activity
import android.content.Context
import com.bytedance.awemeopen.AccountConfirmCallback
import com.bytedance.awemeopen.AuthCallback2
import com.bytedance.awemeopen.AutoLoginSecUidCallback
import com.bytedance.awemeopen.ForceConfirmLoginTipCallback
import com.bytedance.awemeopen.HostAccessTokenManager
import com.bytedance.awemeopen.HostGrantLoginTipCallback
import com.bytedance.awemeopen.LoginCallbackDispatcher
import com.bytedance.awemeopen.LoginConfig
import com.bytedance.awemeopen.LoginEventCallback
import com.bytedance.awemeopen.LoginInfo
import com.bytedance.awemeopen.LoginObserver
import com.bytedance.awemeopen.LoginResultCallback2
import com.bytedance.awemeopen.LoginResultListener
import com.bytedance.awemeopen.ServiceRegistry
import com.bytedance.awemeopen.UserInfoService
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.login.LoginAuthStrategy
import com.bytedance.awemeopen.domain.login.LoginDomain
import com.bytedance.awemeopen.domain.login.constant.LoginPushType
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.infra.base.login.LoginSource

class LoginService : ILoginService {
    /**
     * Called during construction, so a LoginEventReporter is in place before any setter runs;
     * login copies the current value once at its start, so replacing it later does not affect a
     * flow already underway.
     */
    private var loginEventCallback: LoginEventCallback = createLoginEventCallback()
    /**
     * Only stored and returned by this class; nothing here calls it.
     */
    private var loginDialogListener: ILoginService.LoginDialogListener? = null
    /**
     * One domain serves both login paths; its monitor guards the auto login queue and the
     * isAutoLoggingIn flag.
     */
    private var loginDomain: LoginDomain = LoginDomain()
    /**
     * Plain HashSet with no locking; registering the same observer twice keeps a single entry.
     */
    internal val loginCallbacks: HashSet<LoginObserver> = HashSet()

    /**
     * Allows one auto login at a time: every caller's listener is queued on the domain, and only a
     * caller that finds no run in progress goes on to check the cached token, the host token and
     * the strategy. Each outcome is delivered through a LoginCallbackDispatcher built on the
     * domain.
     */
    override fun autoLogin(
        context: Context,
        loginCallback: LoginResultListener?,
        loginAuthStrategy: LoginAuthStrategy
    ) {
        val domain = loginDomain
        // The true flag marks the auto login path; login passes false.
        val resultCallback = LoginResultCallback2(this, loginCallback, true)
        // Runs only at the very end, when the host token lacks a secUid: it queries
        // UserInfoService with the host accessToken and wraps the domain callback in
        // AutoLoginUserInfoCallback.
        val secUidFetcher = LoginConfig().apply {
            secUidSource = { domainCallback, accessToken ->
                (ServiceRegistry.getService(UserInfoService::class.java)).getUserInfo(
                    context,
                    accessToken,
                    AutoLoginUserInfoCallback(domainCallback)
                )
            }
        }
        // Adding and checking under one lock keeps two callers from both seeing the flag as false.
        // Example: if A and B call together, A sets the flag and proceeds, while B's callback is
        // queued and B returns.
        synchronized(domain) {
            domain.autoLoginCallbacks.add(resultCallback)
            if (domain.isAutoLoggingIn) {
                // The queued callback is invoked once the running auto login finishes.
                AoLogger.i(
                    "LoginDomain",
                    "autoLogin,isAutoLoggingIn=true,return but callback will been invoke after finish"
                )
                return
            }
            // This class never clears the flag. Each path below either calls autoLoginCallback or
            // hands it to AutoLoginSecUidCallback.
            domain.isAutoLoggingIn = true
        }
        val autoLoginCallback = LoginCallbackDispatcher(domain)
        // A valid cached token ends the run before the strategy check; refreshCachedToken() is
        // asserted non-null with !! right after the validity check.
        if (HostAccessTokenManager.isCachedTokenValid()) {
            AoLogger.i("LoginDomain", "autoLogin,has loginIn,not need repeat invoke\uff01")
            autoLoginCallback.onSuccess(HostAccessTokenManager.refreshCachedToken()!!)
            return
        }
        val tokenResult = HostAccessTokenManager.getHostAccessTokenInfo()
        if (tokenResult == null) {
            AoLogger.i("LoginDomain", "autoLogin,AccessTokenResult is null")
            autoLoginCallback.onFail(Exception("autoLogin,AccessTokenResult is null"))
            return
        }
        // Both accessToken and openId are required, while an empty secUid or nickName is allowed
        // at this point.
        if (tokenResult.accessToken.isEmpty() || tokenResult.openId.isEmpty()) {
            AoLogger.i("LoginDomain", "autoLogin,accessToken is empty || openId is empty,auto login failed!")
            autoLoginCallback.onFail(Exception("autoLogin,accessToken is empty || openId is empty,auto login failed!"))
            return
        }
        when (loginAuthStrategy) {
            // Under forced confirmation, auto login fails only if the host injected a tip UI or an
            // account confirm UI and this openId is unconfirmed. With neither consumer set, it
            // proceeds without confirmation.
            LoginAuthStrategy.SDK_FORCE_USER_CONFIRM -> {
                if ((domain.loginTipUIConsumer != null || domain.aoAccountConfirmUIConsumer != null) &&
                    !domain.isUserConfirmed(tokenResult.openId)
                ) {
                    AoLogger.e(
                        "LoginDomain",
                        "LoginAuthStrategy.SDK_FORCE_USER_CONFIRM,host have inject login confirm dialog and user has not confirmed,auto login failed!"
                    )
                    autoLoginCallback.onFail(Exception("LoginAuthStrategy.SDK_FORCE_USER_CONFIRM,host have inject login confirm dialog and user has not confirmed,auto login failed!"))
                    return
                }
            }
            // This strategy gets no check, and any other strategy falls through silently.
            LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM ->
                AoLogger.i("LoginDomain", "LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM")
            else -> {
            }
        }
        val source = LoginSource.AUTO_LOGIN
        val accessToken = tokenResult.accessToken
        val openId = tokenResult.openId
        val secUid = tokenResult.secUid
        // nickName is passed on as the extra info argument.
        val extraInfo = tokenResult.nickName
        // When the token result already carries a secUid, success is reported at once with the
        // saved login info. The user info fetch below runs only when secUid is absent.
        if (!secUid.isNullOrEmpty()) {
            autoLoginCallback.onSuccess(domain.buildLoginInfo(accessToken, openId, secUid, extraInfo, source))
            return
        }
        // The dispatcher is not called here; it travels inside AutoLoginSecUidCallback together
        // with the token, openId and source.
        secUidFetcher.secUidSource.invoke(
            AutoLoginSecUidCallback(domain, accessToken, openId, source, autoLoginCallback),
            accessToken
        )
    }

    /**
     * Writes false over every key currently in userLoginConfirmSP using a single editor, so keys
     * are kept rather than removed; apply() commits asynchronously.
     */
    override fun clearAllUserConfirmLoginStatus() {
        val domain = loginDomain
        val editor = domain.userLoginConfirmSP.edit()
        val all = domain.userLoginConfirmSP.all
        for ((key, _) in all) {
            editor.putBoolean(key, false)
        }
        editor.apply()
    }

    override fun getLoginDialogListener() : ILoginService.LoginDialogListener? {
        return loginDialogListener
    }

    /**
     * May return null; the cached token alone decides the result.
     */
    override fun getLoginInfo(context: Context): LoginInfo? {
        return HostAccessTokenManager.refreshCachedToken()
    }

    /**
     * Only the cached host token's validity counts; confirmation flags are not consulted.
     */
    override fun isLogin(context: Context): Boolean {
        return HostAccessTokenManager.isCachedTokenValid()
    }

    /**
     * Unlike autoLogin, this has no in-progress guard and never consults the cached token. It
     * reads the host token fresh and chooses among a host tip UI, the SDK confirm dialog, a direct
     * user info fetch and the domain's auto auth, giving each the same resultCallback,
     * secUidFetcher and eventCallback.
     */
    override fun login(
        activity: Activity,
        aoLoginType: AOLoginType,
        loginCallback: LoginResultListener?,
        loginAuthStrategy: LoginAuthStrategy,
        fromGroupId: String
    ) {
        val domain = loginDomain
        val resultCallback = LoginResultCallback2(this, loginCallback, false)
        val eventCallback = loginEventCallback
        // Same as in autoLogin, except it fetches with the Activity and wraps the callback in
        // LoginUserInfoCallback.
        val secUidFetcher = LoginConfig().apply {
            secUidSource = { domainCallback, accessToken ->
                (ServiceRegistry.getService(UserInfoService::class.java)).getUserInfo(
                    activity,
                    accessToken,
                    LoginUserInfoCallback(domainCallback)
                )
            }
        }
        when (loginAuthStrategy) {
            LoginAuthStrategy.SDK_FORCE_USER_CONFIRM -> {
                val source = LoginSource.NORMAL_LOGIN
                val tokenResult = HostAccessTokenManager.getHostAccessTokenInfo()
                // A null token result becomes empty strings, which sends it down the tokenMissing
                // branch.
                val accessToken = tokenResult?.accessToken ?: ""
                val openId = tokenResult?.openId ?: ""
                val secUid = tokenResult?.secUid ?: ""
                val extraInfo = tokenResult?.nickName ?: ""
                val tokenMissing = accessToken.isEmpty() || openId.isEmpty()
                val tipConsumer = domain.loginTipUIConsumer
                val hasTipConsumer = tipConsumer != null
                val hasAccountConfirmConsumer = domain.aoAccountConfirmUIConsumer != null
                // With no token, the host tip UI is used if one is injected, otherwise the SDK
                // dialog. With a token, a confirmed openId fetches user info directly, and an
                // unconfirmed one goes to the host account confirm UI if injected, otherwise to
                // loginAutoAuth. Example: openId present, not confirmed, no account consumer, so
                // loginAutoAuth runs.
                if (tokenMissing) {
                    if (hasTipConsumer) {
                        tipConsumer!!.invoke(
                            activity,
                            aoLoginType,
                            ForceConfirmLoginTipCallback(
                                domain, activity, source, aoLoginType, resultCallback, secUidFetcher,
                                eventCallback, fromGroupId
                            )
                        )
                        // The show event is reported after the host UI is invoked, as
                        // not_auto_auth because no token was available.
                        eventCallback.onAuthDialogShow(
                            aoLoginType.toLoginTriggerType(),
                            LoginPushType.not_auto_auth,
                            fromGroupId
                        )
                    } else {
                        domain.performUserConfirmDialog1(
                            activity, source, aoLoginType, resultCallback, secUidFetcher, true, eventCallback,
                            fromGroupId
                        )
                    }
                } else {
                    val confirmed = domain.isUserConfirmed(openId)
                    if (confirmed) {
                        // The user already confirmed, so no dialog is shown; the fetch is tagged
                        // auto_auth with isAuthClick false.
                        domain.fetchUserInfoByAccessToken(
                            activity, source, aoLoginType, accessToken, openId, secUid, extraInfo,
                            resultCallback, eventCallback, LoginPushType.auto_auth, secUidFetcher, true,
                            fromGroupId = fromGroupId,
                            isAuthClick = false
                        )
                    } else if (hasAccountConfirmConsumer) {
                        // The !! relies on hasAccountConfirmConsumer having been read from this
                        // same field just above.
                        val confirmConsumer = domain.aoAccountConfirmUIConsumer!!
                        confirmConsumer.invoke(
                            activity,
                            accessToken,
                            AccountConfirmCallback(
                                domain, activity, source, aoLoginType, resultCallback, secUidFetcher,
                                accessToken, openId, secUid, extraInfo, eventCallback
                            )
                        )
                        // fromGroupId is omitted here, so the interface's default for that
                        // parameter applies.
                        eventCallback.onAuthDialogShow(
                            aoLoginType.toLoginTriggerType(),
                            LoginPushType.auto_auth
                        )
                    } else {
                        domain.loginAutoAuth(
                            activity, source, aoLoginType, resultCallback, secUidFetcher,
                            accessToken, openId, secUid, extraInfo, true, eventCallback
                        )
                    }
                }
            }
            // The host grant path skips the per-openId confirmation check: a present token goes
            // straight to loginAutoAuth, while a missing one goes to the host tip UI or to the SDK
            // dialog with an empty fromGroupId.
            LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM -> {
                val source = LoginSource.NORMAL_LOGIN
                val tokenResult = HostAccessTokenManager.getHostAccessTokenInfo()
                val accessToken = tokenResult?.accessToken ?: ""
                val openId = tokenResult?.openId ?: ""
                val secUid = tokenResult?.secUid ?: ""
                val extraInfo = tokenResult?.nickName ?: ""
                val tokenMissing = accessToken.isEmpty() || openId.isEmpty()
                val tipConsumer = domain.loginTipUIConsumer
                val hasTipConsumer = tipConsumer != null
                if (tokenMissing) {
                    if (hasTipConsumer) {
                        tipConsumer!!.invoke(
                            activity,
                            aoLoginType,
                            HostGrantLoginTipCallback(
                                domain, activity, source, aoLoginType, resultCallback, secUidFetcher,
                                eventCallback
                            )
                        )
                        // As at 279, fromGroupId is omitted and the default applies.
                        eventCallback.onAuthDialogShow(
                            aoLoginType.toLoginTriggerType(),
                            LoginPushType.not_auto_auth
                        )
                    } else {
                        domain.performUserConfirmDialog1(
                            activity, source, aoLoginType, resultCallback, secUidFetcher, true, eventCallback, ""
                        )
                    }
                } else {
                    domain.loginAutoAuth(
                        activity, source, aoLoginType, resultCallback, secUidFetcher,
                        accessToken, openId, secUid, extraInfo, true, eventCallback
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Blanks the stored last login openId, drops the cached token and then notifies each
     * registered observer; per-openId confirmation flags are left as they are.
     */
    override fun logout(context: Context) {
        loginDomain.userLoginConfirmSP.edit().putString("last_login_user_openid", "").apply()
        HostAccessTokenManager.cachedToken = null
        loginCallbacks.forEach {
            it.onLogout()
        }
    }

    override fun registerLoginCallback(callback: LoginObserver) {
        loginCallbacks.add(callback)
    }

    /**
     * Passing null removes the consumer. With no tip consumer either, forced confirmation no
     * longer blocks auto login, and login sends unconfirmed users to loginAutoAuth.
     */
    override fun setAoAccountConfirmUIConsumer(
        consumer: ((Activity, String, AuthCallback2<Boolean>) -> Unit)?
    ) {
        loginDomain.aoAccountConfirmUIConsumer = consumer
    }

    override fun setLoginDialogListener(listener: ILoginService.LoginDialogListener) {
        loginDialogListener = listener
    }

    override fun setLoginEventCallback(callback: LoginEventCallback) {
        loginEventCallback = callback
    }

    /**
     * Passing null removes the tip UI, so login falls back to performUserConfirmDialog1 when no
     * token is present.
     */
    override fun setLoginTipUIConsumer(
        consumer: ((Activity, AOLoginType, AuthCallback2<Boolean>) -> Unit)?
    ) {
        loginDomain.loginTipUIConsumer = consumer
    }

    override fun unregisterLoginCallback(callback: LoginObserver) {
        loginCallbacks.remove(callback)
    }

    /**
     * The openId itself is the preference key; apply() writes asynchronously.
     */
    override fun updateUserConfirmLoginStatus(openId: String, confirmed: Boolean) {
        loginDomain.userLoginConfirmSP.edit().putBoolean(openId, confirmed).apply()
    }

    override fun userHasConfirmLogin(openId: String): Boolean {
        return loginDomain.isUserConfirmed(openId)
    }

    /**
     * Runs from the field initializer, before any setter can be called.
     */
    fun createLoginEventCallback(): LoginEventCallback {
        return LoginEventReporter()
    }
}
