package com.bytedance.awemeopen

/**
 * A token the host granted: accessToken and openId are required; the user's secUid and nickname
 * and the sign-in channel may be null.
 */
internal class AuthToken2(
    var accessToken: String,
    var openId: String,
    var secUid: String?,
    var nickName: String?,
    var loginChannel: String?
)
