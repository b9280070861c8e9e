/*
 * Declares sign-in as an AoService. autoLogin and login both take a LoginAuthStrategy and report
 * through an optional LoginResultListener, while LoginObserver instances registered here hear
 * later changes. The two UI consumers let the host draw the confirm and tip prompts and answer
 * through an AuthCallback2<Boolean>. Confirmation flags are kept per openId and can be set, read
 * or all cleared.
 */
package com.bytedance.awemeopen.common.service.login

import android.app.Activity
import android.content.Context
import com.bytedance.awemeopen.AoService
import com.bytedance.awemeopen.AuthCallback2
import com.bytedance.awemeopen.LoginEventCallback
import com.bytedance.awemeopen.LoginInfo
import com.bytedance.awemeopen.LoginObserver
import com.bytedance.awemeopen.LoginResultListener
import com.bytedance.awemeopen.domain.login.LoginAuthStrategy
import com.bytedance.awemeopen.infra.base.login.AOLoginType

/**
 * The SDK's sign-in: the signed-in user's info, silent login from the host's token, interactive
 * login for an action, logout, and the host's prompts and event sink.
 */
interface ILoginService : AoService {
    /** Told about the SDK's sign-in dialogs. */
    interface LoginDialogListener

    fun autoLogin(context: Context, loginCallback: LoginResultListener?, loginAuthStrategy: LoginAuthStrategy)

    fun clearAllUserConfirmLoginStatus()

    fun getLoginDialogListener(): LoginDialogListener?

    fun getLoginInfo(context: Context): LoginInfo?

    fun isLogin(context: Context): Boolean

    /**
     * aoLoginType names the action that needs sign-in, and its toLoginTriggerType gives the
     * trigger source that the sign-in events report.
     */
    fun login(
        activity: Activity,
        aoLoginType: AOLoginType,
        loginCallback: LoginResultListener?,
        loginAuthStrategy: LoginAuthStrategy,
        fromGroupId: String,
    )

    fun logout(context: Context)

    fun registerLoginCallback(callback: LoginObserver)

    fun unregisterLoginCallback(callback: LoginObserver)

    fun setAoAccountConfirmUIConsumer(consumer: ((Activity, String, AuthCallback2<Boolean>) -> Unit)?)

    fun setLoginTipUIConsumer(consumer: ((Activity, AOLoginType, AuthCallback2<Boolean>) -> Unit)?)

    fun setLoginDialogListener(listener: LoginDialogListener)

    fun setLoginEventCallback(callback: LoginEventCallback)

    /**
     * Sets the flag for one openId only, and userHasConfirmLogin reads it back.
     */
    fun updateUserConfirmLoginStatus(openId: String, confirmed: Boolean)

    fun userHasConfirmLogin(openId: String): Boolean
}
