/*
 * Gson-mapped refresh payload with the same eight JSON keys as AuthAccessToken. Unlike there,
 * description is nullable too, so every field may be null.
 */
package com.bytedance.android.dy.saas.auth.account

import com.google.gson.annotations.SerializedName as c

class RefreshToken constructor(
    @c("description")
    val description: String?,

    @c("error_code")
    val errorCode: Long?,

    @c("expires_in")
    val expiresIn: Long?,

    @c("refresh_token")
    val refreshToken: String?,

    @c("open_id")
    val openId: String?,

    @c("refresh_expires_in")
    val refreshExpiresIn: Long?,

    @c("scope")
    val scope: String?,

    @c("access_token")
    val accessToken: String?
)
