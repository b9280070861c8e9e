/*
 * Fans one login result out to every callback queued on the domain, then empties the queue and
 * clears the auto-login flag.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.domain.login.LoginDomain

internal class LoginCallbackDispatcher(val domain: LoginDomain) : AsyncCallback<LoginInfo> {
    override fun onSuccess(data: LoginInfo) {
        // Locking on the domain serializes this drain with other code that synchronizes on it; the
        // flag is reset only after the lock is released.
        synchronized(domain) {
            domain.autoLoginCallbacks.forEach {
                it?.onSuccess(data)
            }
            domain.autoLoginCallbacks.clear()
        }
        domain.isAutoLoggingIn = false
    }

    override fun onFail(e: Exception?) {
        synchronized(domain) {
            domain.autoLoginCallbacks.forEach {
                it?.onFail(e)
            }
            domain.autoLoginCallbacks.clear()
        }
        domain.isAutoLoggingIn = false
    }
}
