package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.task.AoPool

/**
 * Resumes a collect that waited for sign-in: sends it again with the new token and, when the
 * server takes it, records the new state (which tells the collect listeners).
 */
class LoginResultProcessor(private val request: ShareRequest?) : LoginResultListener {
    override fun onLoginSuccess(loginInfo: LoginInfo) {
        val request = request ?: return
        AoPool.executeIO {
            val result = request.config.collectRepo(loginInfo.accessToken, request.type, request.aid, request.enabled)
            AoPool.runOnUIThread {
                result.onResult({
                    if (it.code == 0) request.successThen(request.aid, request.enabled)
                }, { _, _ -> })
            }
        }
    }

    override fun onLoginFailure(errorMessage: String?) {
    }
}
