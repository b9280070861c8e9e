/*
 * Immutable token snapshot; both expiry fields default to 0 and refreshToken to an empty string.
 */
package com.bytedance.android.dy.saas.auth

data class Token constructor(val accessToken: String?,
                             val openId: String?,
                             val expireAt: Long = 0,
                             val refreshTokenExpireAt: Long = 0,
                             val refreshToken: String? = "")
