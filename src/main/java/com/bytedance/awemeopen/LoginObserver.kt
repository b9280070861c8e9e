package com.bytedance.awemeopen

/**
 * Registered with ILoginService.registerLoginCallback: told when the user signs in or out.
 */
interface LoginObserver {
    fun onLoginEvent(loginInfoContext: LoginEvent)

    fun onLogout()
}
