/*
 * Forwards login dialog, click and result events to the IEventReportService from ServiceRegistry,
 * looking the service up again on each call rather than keeping a reference. LoginService uses one
 * of these as its event callback until a host replaces it.
 */
package com.bytedance.awemeopen.appserviceimpl.login

import com.bytedance.awemeopen.LoginEventCallback
import com.bytedance.awemeopen.ServiceRegistry
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.login.constant.LoginClickPosition
import com.bytedance.awemeopen.domain.login.constant.LoginPushType
import com.bytedance.awemeopen.domain.login.constant.LoginResult
import com.bytedance.awemeopen.domain.login.constant.LoginTriggerSourceType

internal class LoginEventReporter : LoginEventCallback {

    override fun onAuthDialogShow(
        aoLoginType: LoginTriggerSourceType,
        dialogType: LoginPushType,
        fromGroupId: String,
    ) {
        // Only the login type and dialog type are reported; fromGroupId is not passed on, and both
        // trailing arguments are null.
        ServiceRegistry.getService(IEventReportService::class.java).reportAwemeAuthDialogShow(
            aoLoginType, dialogType, null, null
        )
    }

    override fun onAuthClick(
        aoLoginType: LoginTriggerSourceType,
        loginClickPosition: LoginClickPosition,
        loginPushType: LoginPushType,
        fromGroupId: String,
    ) {
        // The reporter takes the push type before the click position, the reverse of this method's
        // parameter order.
        ServiceRegistry.getService(IEventReportService::class.java).reportAwemeAuthClick(
            aoLoginType, loginPushType, loginClickPosition, null, null
        )
    }

    override fun onLoginResult(
        token: String?,
        aoLoginType: LoginTriggerSourceType,
        loginResult: LoginResult,
        flag: Boolean,
        loginPushType: LoginPushType,
        fromGroupId: String,
        loginChannel: String,
    ) {
        // The result is reduced to a boolean that is true only for LoginResult.success; token,
        // fromGroupId and loginChannel are not passed on.
        ServiceRegistry.getService(IEventReportService::class.java).reportAwemeResultBack(
            aoLoginType, loginPushType, loginResult == LoginResult.success, flag, null, null
        )
    }
}
