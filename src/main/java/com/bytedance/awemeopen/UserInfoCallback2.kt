package com.bytedance.awemeopen

/**
 * Hears UserInfoService.getUserInfo: its start, the user, a failure, or that the token was refused
 * (onCancel).
 */
interface UserInfoCallback2 {
    fun onStart() {}

    fun onSuccess(userInfo: User)

    fun onError(e: Exception?)

    fun onCancel() {}
}
