/*
 * Turns login and authorization UI events into analytics reports and, after a successful login,
 * shows a toast naming the signed-in account. Dialog-show and click reports are sent only when
 * reportEnabled is true. The result report is always sent and records that flag as isAuthorize.
 * Each report fetches the event service from AoServiceManager at call time.
 */
package com.bytedance.awemeopen.awemesdk.ee

import com.bytedance.awemeopen.HostAccessTokenManager
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.LoginEventCallback
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.login.constant.LoginClickPosition
import com.bytedance.awemeopen.domain.login.constant.LoginPushType
import com.bytedance.awemeopen.domain.login.constant.LoginResult
import com.bytedance.awemeopen.domain.login.constant.LoginTriggerSourceType
import com.bytedance.awemeopen.infra.base.context.AoContext

class LoginAuthCallback(private val reportEnabled: Boolean) : LoginEventCallback {
    override fun onAuthDialogShow(
        aoLoginType: LoginTriggerSourceType,
        dialogType: LoginPushType,
        fromGroupId: String
    ) {
        // With reporting disabled, the dialog impression is dropped entirely.
        if (!reportEnabled) {
            return
        }
        AoServiceManager.get(IEventReportService::class.java)
            .reportAwemeAuthDialogShow(
                rit = null,
                enterFrom = aoLoginType.convertToEventSource(),
                isAuthorize = "yes",
                cardType = "",
                fromGroupId = fromGroupId
            )
    }

    override fun onAuthClick(
        aoLoginType: LoginTriggerSourceType,
        loginClickPosition: LoginClickPosition,
        loginPushType: LoginPushType,
        fromGroupId: String
    ) {
        if (!reportEnabled) {
            return
        }
        // Only the auth button counts as "immediate_relevance"; every other click position, not
        // just an explicit cancel, is reported as "cancel".
        AoServiceManager.get(IEventReportService::class.java)
            .reportAwemeAuthClick(
                rit = null,
                enterFrom = aoLoginType.convertToEventSource(),
                isAuthorize = "yes",
                cardType = "",
                authFrom = null,
                clickPosition = if (loginClickPosition == LoginClickPosition.ClickPositionAuth)
                    "immediate_relevance" else "cancel",
                fromGroupId = fromGroupId
            )
    }

    override fun onLoginResult(
        errorDesc: String?,
        aoLoginType: LoginTriggerSourceType,
        loginResult: LoginResult,
        isLoginCancelled: Boolean,
        loginPushType: LoginPushType,
        fromGroupId: String,
        loginChannel: String
    ) {
        // A null errorDesc skips parsing, so the error code and error info are both sent as empty
        // strings.
        val errorCodeAndGroup =
            if (errorDesc == null) null else AwemeOpenEESdkInitCenter.getErrorCodeAndInfoFromMessage(
                errorDesc
            )
        // Channel mapping: "douyinLite" gives "lite", "douyin" gives "native", and "H5" gives
        // "wap" plus h5 "yes_h5". Any other channel gives an empty type and "no_h5". isSuccess is
        // -1 for a cancel even if loginResult is success; otherwise it is 1 for success and 0 for
        // failure.
        AoServiceManager.get(IEventReportService::class.java)
            .reportAwemeResultBack(
                rit = null,
                enterFrom = aoLoginType.convertToEventSource(),
                isAuthorize = if (reportEnabled) "yes" else "no",
                h5 = if (loginChannel.equals("H5")) "yes_h5" else "no_h5",
                channelType = when (loginChannel) {
                    "douyinLite" -> "lite"
                    "douyin" -> "native"
                    "H5" -> "wap"
                    else -> ""
                },
                isSuccess = if (isLoginCancelled) -1 else if (loginResult == LoginResult.success) 1 else 0,
                errorCode = errorCodeAndGroup?.first ?: "",
                errorInfo = errorCodeAndGroup?.second ?: "",
                fromGroupId = fromGroupId
            )
        // The toast appears only when a cached token exists, its nickname is non-null and the
        // login succeeded; a failed or cancelled login shows nothing.
        if (HostAccessTokenManager.refreshCachedToken() != null) {
            val loginName = HostAccessTokenManager.refreshCachedToken()?.nickName
            if (loginName != null && loginResult == LoginResult.success) {
                val nickName = HostAccessTokenManager.refreshCachedToken()?.nickName
                // For example, "Alice" becomes "A*e", a one-character name "B" becomes "B*", and
                // an empty name becomes a lone "*".
                if (nickName != null) {
                    // Masks the nickname, keeping only its first and last characters
                    val hideName = if (nickName.isEmpty()) {
                        "*"
                    } else if (nickName.length == 1) {
                        "$nickName*"
                    } else {
                        "${nickName.first()}*${nickName.last()}"
                    }
                    val toastStr = "已使用「$hideName」账号登录抖音，解除授权到抖音App的对应界面"
                    AoToast.makeText(
                        AoContext.getApplication(), toastStr, 0
                    ).show()
                }
            }
        }
    }
}
