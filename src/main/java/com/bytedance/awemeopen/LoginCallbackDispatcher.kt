package com.bytedance.awemeopen

import com.bytedance.awemeopen.domain.login.LoginDomain

class LoginCallbackDispatcher(val domain: LoginDomain) : AsyncCallback<LoginInfo> {
    override fun onSuccess(data: LoginInfo) {
        // Every waiting caller gets the same result once, then the list is emptied so the next
        // login starts with no callers.
        synchronized(domain) {
            domain._pendingCallbacks.forEach {
                it?.onSuccess(data)
            }
            domain._pendingCallbacks.clear()
        }
        domain._dialogShowing = false
    }

    override fun onFail(e: Exception?) {
        synchronized(domain) {
            domain._pendingCallbacks.forEach {
                it?.onFail(e)
            }
            domain._pendingCallbacks.clear()
        }
        domain._dialogShowing = false
    }
}
