/*
 * Gson-mapped access-token payload that maps snake_case JSON keys onto fields. Every field except
 * description is nullable, and the expiry values are Longs.
 */
package com.bytedance.android.dy.saas.auth.account

import com.google.gson.annotations.SerializedName as c

class AuthAccessToken constructor(
    @c("refresh_token")
    val refreshToken: String?,

    @c("scope")
    val scope: String?,

    @c("access_token")
    val accessToken: String?,

    @c("description")
    val description: String,

    @c("error_code")
    val errorCode: Long?,

    @c("expires_in")
    val expiresIn: Long?,

    @c("open_id")
    val openId: String?,

    @c("refresh_expires_in")
    val refreshExpiresIn: Long?
)
