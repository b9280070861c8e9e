package com.bytedance.awemeopen

/**
 * Receives the access token once the user has signed in.
 */
interface TokenCallback {
    fun onToken(token: String)
}
