/*
 * Holds the access token, open id and optional auth channel.
 */
package com.bytedance.awemeopen.awemesdk.ee.login

class AoAuthToken(
    val accessToken: String,
    val openId: String,
    val authChannel: String?
)
