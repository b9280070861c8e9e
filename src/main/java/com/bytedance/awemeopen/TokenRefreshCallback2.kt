package com.bytedance.awemeopen

/**
 * The token a sign-in through the host granted, or why it failed.
 */
internal interface TokenRefreshCallback2 {
    fun onSuccess(token: AuthToken2)

    fun onError(message: String)
}
