package com.bytedance.awemeopen

import android.content.Context

/**
 * The signed-in user's info for an access token, loaded from the open platform.
 */
interface UserInfoService : AoService {
    fun getUserInfo(context: Context, accessToken: String, callback: UserInfoCallback2)
}
