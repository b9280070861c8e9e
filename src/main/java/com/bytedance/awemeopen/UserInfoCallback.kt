package com.bytedance.awemeopen

/**
 * Hears a user-info load: the signed-in user, a failure, or that the token needs a new sign-in.
 */
interface UserInfoCallback {
    fun onSuccess(user: User)

    fun onFail(exception: Exception?)

    fun tokenInvalid()
}
