/*
 * The three calls follow a sign-in in order: the prompt appears, the user presses a button, and
 * the result arrives.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.domain.login.constant.LoginClickPosition
import com.bytedance.awemeopen.domain.login.constant.LoginPushType
import com.bytedance.awemeopen.domain.login.constant.LoginResult
import com.bytedance.awemeopen.domain.login.constant.LoginTriggerSourceType

/**
 * Hears the steps of a sign-in for its events: the prompt shown, the button pressed, the result.
 */
interface LoginEventCallback {
    /**
     * fromGroupId defaults to "", so callers with no item behind the prompt can leave it out.
     */
    fun onAuthDialogShow(aoLoginType: LoginTriggerSourceType, dialogType: LoginPushType, fromGroupId: String = "")

    fun onAuthClick(
        aoLoginType: LoginTriggerSourceType,
        loginClickPosition: LoginClickPosition,
        loginPushType: LoginPushType,
        fromGroupId: String,
    )

    /**
     * token is nullable, and loginChannel is a plain string that callers may pass as "".
     */
    fun onLoginResult(
        token: String?,
        aoLoginType: LoginTriggerSourceType,
        loginResult: LoginResult,
        flag: Boolean,
        loginPushType: LoginPushType,
        fromGroupId: String,
        loginChannel: String,
    )
}
