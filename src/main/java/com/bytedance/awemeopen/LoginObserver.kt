package com.bytedance.awemeopen

/**
 * Registered with ILoginService.registerLoginCallback: told when the user signs out.
 */
interface LoginObserver {
    fun onLogout()
}
