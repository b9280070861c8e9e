/*
 * Adapts UserInfoCallback to UserInfoCallback2: a success passes the user on, a failure becomes
 * onError and an invalid token becomes onCancel.
 */
package com.bytedance.awemeopen

class UserInfoCallbackAdapter(val callback: UserInfoCallback2) : UserInfoCallback {

    override fun onSuccess(user: User) {
        callback.onSuccess(user)
    }

    override fun onFail(exception: Exception?) {
        callback.onError(exception)
    }

    override fun tokenInvalid() {
        callback.onCancel()
    }
}
