package com.bytedance.awemeopen

/**
 * Only accessToken and openId are required; the other fields may be null.
 */
internal class AuthToken2(
    var accessToken: String,
    var openId: String,
    var refreshToken: String?,
    var expireTime: String?,
    var scope: String?
)
