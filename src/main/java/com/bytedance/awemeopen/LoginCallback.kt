package com.bytedance.awemeopen

/**
 * What a host hears of a sign-in it asked for through AosControllerImpl.autoLogin.
 */
interface LoginCallback {
    fun onSuccess()

    fun onError(message: String?)
}
