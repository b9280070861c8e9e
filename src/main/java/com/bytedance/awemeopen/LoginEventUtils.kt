/*
 * Fills in the arguments that LoginEventCallback needs but these callers lack, then forwards each
 * event unchanged.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.domain.login.constant.LoginClickPosition
import com.bytedance.awemeopen.domain.login.constant.LoginPushType
import com.bytedance.awemeopen.domain.login.constant.LoginResult
import com.bytedance.awemeopen.domain.login.constant.LoginTriggerSourceType

object LoginEventUtils {
    /** Sign-in events that carry no group id or channel. */
    object Reporter {
        fun loginWithPosition(
            callback: LoginEventCallback,
            type: LoginTriggerSourceType,
            position: LoginClickPosition,
            pushType: LoginPushType,
        ) {
            // The group id is always sent as "".
            callback.onAuthClick(type, position, pushType, "")
        }

        fun loginWithResult(
            callback: LoginEventCallback,
            token: String?,
            type: LoginTriggerSourceType,
            result: LoginResult,
            flag: Boolean,
            pushType: LoginPushType,
            fromGroupId: String = "",
        ) {
            // fromGroupId defaults to "", and the login channel is always sent as "".
            callback.onLoginResult(token, type, result, flag, pushType, fromGroupId, "")
        }
    }
}
