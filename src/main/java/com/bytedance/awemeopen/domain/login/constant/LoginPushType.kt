package com.bytedance.awemeopen.domain.login.constant

/**
 * Whether the sign-in dialog was shown by the SDK on its own (auto_auth) or after a user action.
 */
enum class LoginPushType(val uploadValue: String) {
    auto_auth("auto_auth"),
    not_auto_auth("not_auto_auth"),
}
