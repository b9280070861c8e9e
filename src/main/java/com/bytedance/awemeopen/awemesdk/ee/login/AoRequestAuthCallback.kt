package com.bytedance.awemeopen.awemesdk.ee.login

/**
 * Hears the host's answer to a sign-in request: the token it granted, or why it did not.
 */
interface AoRequestAuthCallback {
    fun onAuthFail(reason: String)

    fun onAuthSuccess(result: AoAuthToken)
}
