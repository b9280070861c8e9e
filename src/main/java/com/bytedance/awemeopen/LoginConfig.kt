package com.bytedance.awemeopen

/**
 * How a sign-in finds the user behind an access token: secUidSource loads the user's info for the
 * token and answers the given callback.
 */
class LoginConfig {
    lateinit var secUidSource: (UserInfoCallback, String) -> Unit
}
