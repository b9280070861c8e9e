package com.bytedance.awemeopen

/**
 * The outcome of asking the host to sign the user in: the token it granted, or why it failed.
 */
interface LoginResultCallback {
    fun onSuccess(result: AccessTokenResult)

    fun onFail(reason: String)
}
