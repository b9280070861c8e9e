package com.bytedance.awemeopen

import com.bytedance.awemeopen.appserviceimpl.login.LoginService
import com.bytedance.awemeopen.common.service.login.ILoginService

/**
 * Hands a sign-in's result to the caller of ILoginService.login or autoLogin (isAutoLogin tells
 * which) after the service's observers hear of a sign-in; a null listener drops it.
 */
internal class LoginResultCallback2(
    val service: ILoginService,
    private val listener: LoginResultListener?,
    val isAutoLogin: Boolean,
) : AsyncCallback<LoginInfo> {
    override fun onSuccess(data: LoginInfo) {
        (service as? LoginService)?.loginCallbacks?.forEach { it.onLoginEvent(LoginEvent(true)) }
        listener?.onLoginSuccess(data)
    }

    override fun onFail(e: Exception?) {
        listener?.onLoginFailure(e?.message)
    }
}
