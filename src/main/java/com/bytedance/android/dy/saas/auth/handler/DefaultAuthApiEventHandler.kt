/*
 * Receives the SDK's callback events and reports each authorization outcome to
 * AccountManager.onAuthCodeUpdate. An error intent reports a null code. A type 2 response reports
 * the auth code on success, or a null code with a reason string on cancel or failure, and passes
 * the "aweme_auth_host_app" extra as the channel. Requests and other response types are ignored.
 * After a type 2 response the hosting activity is finished.
 */
package com.bytedance.android.dy.saas.auth.handler

import apihandler.ApiEventHandler
import android.app.Activity
import android.content.Intent
import android.util.Log
import apimodel.BaseRequest
import apimodel.BaseResponse
import com.bytedance.android.dy.saas.auth.account.AccountManager
import com.bytedance.sdk.open.aweme.authorize.model.Authorization

/**
 * @description:
 *
 * sdk回调事件
 */
class DefaultAuthApiEventHandler(private val activity: Activity) : ApiEventHandler {

    companion object {
        const val TAG = "AuthApiEventHandler"
    }

    /**
     * The SDK could not handle the incoming intent, so no code is available and the reason is the
     * fixed text "onErrorIntent".
     */
    override fun onErrorIntent(intent: Intent?) {
        AccountManager.onAuthCodeUpdate(null, "onErrorIntent")
    }

    override fun onReq(req: BaseRequest?) {
    }

    override fun onResp(baseResp: BaseResponse?) {
        if (baseResp != null) {
            when (baseResp.type) {
                // 授权回调
                2 -> {
                    // The unchecked cast relies on type 2 responses being Authorization.Response
                    // instances; any other class would throw ClassCastException here.
                    val authResp = baseResp as Authorization.Response
                    // authPattern reads the same extra as authChannel but only feeds the failure
                    // messages, where the bars keep an empty value visible as "||".
                    val authPattern = authResp.extras?.getString(
                        "aweme_auth_host_app", ""
                    )

                    Log.e(TAG, "onResp: isSuccess=${authResp.isSuccess()}, auth code is ${if (authResp.authCode.isNullOrEmpty()) "empty" else "present"}")
                    val authChannel =
                        authResp.extras?.getString("aweme_auth_host_app", "")
                    if (authResp.isSuccess()) {
                        Log.d(TAG, "授权成功，获得权限：${authResp.grantedPermissions}")
                        AccountManager.onAuthCodeUpdate(authCode = authResp.authCode, authChannel = authChannel)
                    } else if (authResp.isCancel()) {
                        AccountManager.onAuthCodeUpdate(
                            null, "user cancel ---auth_pattern : |${authPattern}| ---error_code:${authResp.errorCode}---error_msg:${authResp.errorMsg}", authChannel
                        )
                        Log.d(TAG, "取消授权${authResp.grantedPermissions}")
                    } else {
                        AccountManager.onAuthCodeUpdate(
                            null, "unknown ---auth_pattern : |${authPattern}| ---error_code:${authResp.errorCode}---error_msg:${authResp.errorMsg}", authChannel
                        )
                        Log.e(TAG, "授权失败${authResp.errorMsg}")
                    }
                    // Runs after every branch, so the activity that received the callback closes
                    // whatever the outcome.
                    activity.finish()
                }
                else -> Unit
            }
        }
    }
}
