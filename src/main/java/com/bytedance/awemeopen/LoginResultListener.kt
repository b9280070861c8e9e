package com.bytedance.awemeopen

/**
 * The end of a sign-in that ILoginService ran: the signed-in user's info, or why it failed.
 */
interface LoginResultListener {
    fun onLoginSuccess(loginInfo: LoginInfo)

    fun onLoginFailure(errorMessage: String?)
}
